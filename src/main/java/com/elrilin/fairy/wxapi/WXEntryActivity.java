/*
 * Receives callbacks from the WeChat SDK in a short-lived activity. When WxApiHolder.wxApi is set,
 * the incoming intent is handed to it with this activity as the event handler. Otherwise the
 * intent goes to ShareHelper and the activity closes at once. A successful authorization opens
 * LoginActivity with the returned code in the extra wxcode. Every branch of onResp ends by
 * finishing the activity.
 */
package com.elrilin.fairy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elrilin.fairy.ui.share.ShareHelper;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WxApiHolder.wxApi != null) {
            WxApiHolder.wxApi.handleIntent(getIntent(), this);
        } else {
            ShareHelper.getInstance().handleWeixinIntent(getIntent());
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent for a running instance always goes to ShareHelper, even when wxApi is set,
        // unlike onCreate.
        ShareHelper.getInstance().handleWeixinIntent(getIntent());
        finish();

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("WXTest", "onResp OK");
                // Only an authorization response carries a code. Other successful response types
                // are just logged before the activity closes.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String wxcode = authResp.code;
                    Intent intent = new Intent(WXEntryActivity.this, LoginActivity.class);
                    intent.putExtra("wxcode", wxcode);
                    startActivity(intent);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                break;
        }
        finish();
    }
}
