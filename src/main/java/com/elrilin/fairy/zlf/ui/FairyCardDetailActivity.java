/*
 * Shows a two-column grid of fairy cards of one class, taken from the "class" intent extra, with
 * pull-to-refresh and load-more. It also opens a card dialog for the card that is picked.
 * FairyCardPresenter loads both the card list and single cards and calls back into this activity.
 * pageIndex set to 0 marks a first-page load that replaces the list, and any other value means the
 * result is appended. While the dialog is visible, the close button replaces the back button and
 * pull-to-refresh is disabled. Sharing from the dialog loads the card image first and then hands
 * the bitmap to ShareHelper.
 */
package com.elrilin.fairy.zlf.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.IFairyCardDialog;
import com.elrilin.fairy.entity.FairyCardEntity;
import com.elrilin.fairy.ui.share.ImageLoader;
import com.elrilin.fairy.ui.share.ShareHelper;
import com.elrilin.fairy.ui.share.SharePlatform;
import com.elrilin.fairy.ui.voicebook.popup.SharePopup;
import com.elrilin.fairy.ui.voicebook.presenter.EventReporter;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.FairyCardAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.FairyCardContract;
import com.elrilin.fairy.zlf.presenter.FairyCardPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FairyCardDetailActivity extends BaseActivity2 implements FairyCardAdapter.OnFairyCardClickListener, FairyCardContract.FairyCardLoadCallback {
    private LinearLayout noResult;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FairyCardAdapter adapter;
    private IFairyCardDialog cardDialog;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter always sees the same instance.
     */
    private ArrayList<FairyCardEntity> list = new ArrayList<>();
    /**
     * Only tested against 0 in onCardListLoaded, to tell a fresh first page from a later page.
     */
    private int pageIndex = 0;
    private int type = -1;
    /**
     * Set on pull-to-refresh, so a refreshed first page does not open the first card in the dialog
     * again.
     */
    private boolean pullRefreshing = false;

    private FairyCardPresenter presenter = new FairyCardPresenter(this);

    private LinearLayout closeButton;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_fairy_card_detail;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white),0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        refreshLayout = findViewById(R.id.refreshLayout);
        noResult = findViewById(R.id.noResult);
        recyclerView = findViewById(R.id.recycleView);
        cardDialog = findViewById(R.id.cardDialog);
        closeButton = findViewById(R.id.close);
    }

    @Override
    protected void setData() {
        type = getIntent().getIntExtra("class", -1);
        refreshLayout.setEnableRefresh(true);
        // The SmartRefreshLayout footer does not start a load-more when the items do not fill the
        // screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new FairyCardAdapter(this, list);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        presenter.loadCardList(type, pageIndex);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pullRefreshing = true;
                pageIndex = 0;
                presenter.loadCardList(type, pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex+1;
                // The request passes list.size(), the number of cards already shown, and not
                // pageIndex. With 20 cards shown, it asks with 20 while pageIndex becomes 1, so
                // the result is appended.
                presenter.loadCardList(type, list.size());
            }
        });

        cardDialog.setOnShowListener(new IFairyCardDialog.CardDialogListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                closeButton.setVisibility(visibility);
                // back is the inherited back control. It is hidden while the dialog is visible so
                // that only closeButton is offered.
                back.setVisibility(visibility==View.VISIBLE?View.GONE:View.VISIBLE);
                // Refresh is enabled only when the dialog is fully GONE. Both VISIBLE and
                // INVISIBLE disable it.
                refreshLayout.setEnabled(visibility==View.GONE);
            }

            @Override
            public void onShareClick(int id, String url) {
                shareCard(id, url);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
            }
        });
    }

    private void shareCard(final int id, final String url){
        new SharePopup(this, refreshLayout).setListener(new SharePopup.ShareListener() {
            @Override
            public void onComplete(SharePlatform platform) {
                // The share event is reported before the image loads, so it is counted even if the
                // image later fails to load.
                EventReporter.report("share", 4, id);
                // The card image is fetched from its url as a Bitmap and shared only once that
                // load succeeds. A failed or cancelled load shares nothing.
                ImageLoader.getInstance().load(url, new ImageLoader.ImageCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Uri uri, Bitmap image) {
                        ShareHelper.getInstance().shareImage(FairyCardDetailActivity.this, image, platform, 1);
                    }

                    @Override
                    public void onFailure(Uri uri, Throwable e) {

                    }

                    @Override
                    public void onCancel(Uri uri) {

                    }
                });
            }
        });
    }

    @Override
    public void onCardListLoaded(ArrayList<FairyCardEntity> list) {
        // The first page, from setData or a refresh, replaces the list. Any later page is
        // appended.
        if(pageIndex == 0){
            // 首次加载时默认展示第一张卡片
            if(!pullRefreshing && list.size() > 0){
                presenter.loadCard(list.get(0).id);
            }
            // The list is cleared even when the new page is empty, so a refresh that returns
            // nothing shows the noResult view over an empty grid.
            this.list.clear();
            if(list.size()>0){
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }else{
            if(list.size() > 0){
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                // An empty later page marks the end, so the footer stops offering load-more.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onCardListError() {
        // Both the refresh and the load-more states are finished, because the error does not say
        // which one was pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onCardLoaded(FairyCardEntity card) {
        cardDialog.showCard(card);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onFairyCardClick(FairyCardEntity card) {
        // The dialog opens only after loadCard's reply arrives in onCardLoaded.
        presenter.loadCard(card.id);
    }
}
