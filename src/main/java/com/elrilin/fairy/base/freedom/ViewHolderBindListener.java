/*
 * Single-method callback that fills a holder for one position, given the hosting activity.
 */
package com.elrilin.fairy.base.freedom;

import android.app.Activity;

/**
 * 条目绑定
 */
public interface ViewHolderBindListener {

    void onBindViewHolder(Activity activity, ViewHolderManager.ViewHolder holder, int position);
}
