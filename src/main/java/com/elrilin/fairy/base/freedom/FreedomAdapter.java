/*
 * RecyclerView adapter that leaves the work to the items: each element is cast to FreedomBean, its
 * item type picks the holder in ViewHolderManager.create, and the bean's own bind listener fills
 * the holder.
 */
package com.elrilin.fairy.base.freedom;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多类型列表适配器：类型和绑定都由 FreedomBean 给出
 */
public class FreedomAdapter extends RecyclerView.Adapter<ViewHolderManager.ViewHolder> {

    private Activity activity;
    /**
     * Raw list; every element must be a FreedomBean, or the casts below throw ClassCastException.
     */
    private List list;

    public FreedomAdapter(Activity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return ((FreedomBean) list.get(position)).getItemType();
    }

    @Override
    public ViewHolderManager.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderManager.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolderManager.ViewHolder holder, int position) {
        FreedomBean bean = (FreedomBean) list.get(position);
        // Called on every bind, with the whole list at hand, so the bean installs its listener
        // before the next line reads it; a null listener would throw there.
        bean.initBindView(list);
        bean.getViewHolderBindListener().onBindViewHolder(activity, holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
