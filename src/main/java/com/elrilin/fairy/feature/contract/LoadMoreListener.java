/*
 * Turns list scrolling into load-more requests: onScrolled records whether the latest movement
 * went toward the end, and onScrollStateChanged checks that flag once scrolling goes idle. With 20
 * items, onLoadMore fires when findLastVisibleItemPosition() returns 19.
 */
package com.elrilin.fairy.feature.contract;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载：列表向上滑动并停在最后一项时回调 onLoadMore
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean slidingUp = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException here.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && slidingUp
                && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the last onScrolled call before idle counts, so a final upward nudge (dy < 0)
        // blocks the callback.
        slidingUp = dy > 0;
    }

    public abstract void onLoadMore();
}
