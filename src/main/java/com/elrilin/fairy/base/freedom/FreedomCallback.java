/*
 * Click callbacks an activity implements so list items can report clicks, either with the holder
 * and an optional type, or with a name, id and type.
 */
package com.elrilin.fairy.base.freedom;

import android.view.View;

/**
 * 列表条目点击回调，由列表所在的 Activity 实现
 */
public interface FreedomCallback {

    void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder);

    void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder, int type);

    void onClickCallback(View view, int position, String name, int id, int type);
}
