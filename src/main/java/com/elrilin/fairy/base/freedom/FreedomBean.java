/*
 * Abstract item for the multi-type list: the constructor calls initItemType so each subclass sets
 * its type when it is created, and initBindView later installs the listener the adapter binds
 * with. Both fields are transient, so Gson neither reads nor writes them.
 */
package com.elrilin.fairy.base.freedom;

import android.app.Activity;

import java.util.List;

/**
 * 多类型列表的数据基类：每个条目给出自己的类型和绑定
 * (子类由 Gson 解析，这里的字段都是 transient)
 */
public abstract class FreedomBean {

    private transient int itemType;
    private transient ViewHolderBindListener viewHolderBindListener;

    public FreedomBean() {
        initItemType();
    }

    protected abstract void initItemType();

    protected abstract void initBindView(List list);

    protected void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    protected void setViewHolderBindListener(ViewHolderBindListener listener) {
        this.viewHolderBindListener = listener;
    }

    public ViewHolderBindListener getViewHolderBindListener() {
        return viewHolderBindListener;
    }

    /**
     * A plain cast, so it throws ClassCastException if the activity does not implement
     * FreedomCallback.
     */
    protected FreedomCallback getCallback(Activity activity) {
        return (FreedomCallback) activity;
    }
}
