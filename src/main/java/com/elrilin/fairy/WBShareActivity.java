/*
 * Hands the launching intent to the ShareHelper singleton and finishes at once, so this activity
 * only relays the Weibo share intent.
 */
package com.elrilin.fairy;

import android.app.Activity;
import android.os.Bundle;

import com.elrilin.fairy.ui.share.ShareHelper;

/**
 * 微博分享入口：由 ShareHelper 启动，在这里发起分享
 */
public class WBShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareHelper.getInstance().handleWeiboIntent(getIntent());
        finish();
    }
}
