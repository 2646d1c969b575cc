/*
 * Maps an item type number to a new ViewHolder subclass nested in one of the bean classes, and
 * defines the base holder that inflates a layout resource into the parent. FreedomAdapter calls
 * create from onCreateViewHolder with the value from FreedomBean.getItemType, so the numbers here
 * must match what each bean sets.
 */
package com.elrilin.fairy.base.freedom;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeThirdDataBean;
import com.elrilin.fairy.ui.mine.message.model.bean.MineMessageBean;
import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;
import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;

/**
 * 条目类型 -> ViewHolder
 */
public class ViewHolderManager {

    public static ViewHolder create(ViewGroup parent, int itemType) {
        // Only 1, 2, 3, 6 to 11 and 16 are handled; for example, a bean that sets type 4 reaches
        // default, and the adapter throws when it creates that holder.
        switch (itemType) {
            case 1:
                return new SearchResultBean.DataBean.SearchResultViewHolder(parent);
            case 2:
                return new SearchLikeBean.DataBean.SearchLikeViewHolder(parent);
            case 3:
                return new HomeThirdDataBean.DataBean.HomeFairyCardViewHolder(parent);
            case 6:
                return new HomeSecondDataBean.DataBean.MatinBean.HomeMatinViewHolder(parent);
            case 7:
                return new HomeSecondDataBean.DataBean.AngelBean.HomeAngleViewHolder(parent);
            case 8:
                return new HomeSecondDataBean.DataBean.RadioBean.HomeRadioViewHolder(parent);
            case 9:
                return new HomeSecondDataBean.DataBean.ReadBean.HomeReadViewHolder(parent);
            case 10:
                return new HomeSecondDataBean.DataBean.SalonBean.HomeSalonViewHolder(parent);
            case 11:
                return new HomeSecondDataBean.DataBean.BooksBean.HomeBooksViewHolder(parent);
            case 16:
                return new MineMessageBean.DataBean.MineMessageViewHolder(parent);
            default:
                throw new IllegalArgumentException("unknown item type " + itemType);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(ViewGroup parent, @LayoutRes int layout) {
            // Inflates with attachToRoot false because RecyclerView attaches item views itself,
            // while the parent still supplies the layout params.
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
    }
}
