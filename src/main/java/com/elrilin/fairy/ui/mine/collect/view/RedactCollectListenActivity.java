/*
 * Lets the user select and remove listen-book collection items that MineCollectActivity passes in,
 * and reloads them through CollectPresenter. initData takes the passed list and sets up the list
 * and pull-to-refresh, initListener hooks up selection changes and refresh/load-more, and the
 * presenter answers through showCollects, showNoData, showLoadFailed and the two remove callbacks.
 * pageIndex tells each answer whether it replaces the list (0) or appends a later page, and
 * showCollects resets the delete button and the selection after each load.
 */
package com.elrilin.fairy.ui.mine.collect.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.ui.mine.collect.contract.CollectContract;
import com.elrilin.fairy.ui.mine.download.model.adapter.RedactDownloadListenBookAdapter;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.ui.mine.collect.presenter.CollectPresenter;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 听书界面 的 编辑收藏界面
 */
public class RedactCollectListenActivity extends BaseActivity implements CollectContract.View {
    @BindView(R.id.activity_redact_collect_listen_toolbar_title)
    TextView activityRedactCollectListenToolbarTitle;
    @BindView(R.id.activity_redact_collect_listen_toolbar)
    Toolbar activityRedactCollectListenToolbar;
    @BindView(R.id.activity_redact_collect_listen_ll_layout)
    LinearLayout activityRedactCollectListenLlLayout;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view6)
    View view6;
    private ToolbarUtil toolbarutil;
    private Unbinder bind;
    private ArrayList<CollectBean> list; // 收藏的集合

    private RedactDownloadListenBookAdapter listAdapter;
    private boolean allChecked = false;
    /**
     * Latest selection map handed over by the adapter's listener; its values are what gets sent
     * for removal, and it stays null until the first selection change.
     */
    private HashMap<Integer, Integer> selectedPositions;
    private int deleteMode = 0; // 删除标签 0 不能删除  1 可以删除
    /**
     * 0 means the next answer replaces the list and any higher value means it is appended; it is
     * used only for this check and not as the request offset.
     */
    private int pageIndex = 0;

    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }

    /**
     * 加载 presenter
     *
     * @return
     */
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_redact_collect_listen;
    }

    @Override
    protected void initView() {
        super.initView();
        bind = ButterKnife.bind(this);
        // 设置 状态栏
        StatusBarUtils.initStatusBar(this);
        int color = getResources().getColor(R.color.white);
        StatusBarUtils.setColor(this, color, 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_redact_collect_listen_toolbar, R.id.activity_redact_collect_listen_toolbar_title, R.string.activity_redact_collect_listen_toolbar_title, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void initData() {
        // Reads the Bundle stored under "listenBook" and the list inside it under "ListenBook",
        // matching MineCollectActivity; if that Bundle is missing, this line throws.
        list = (ArrayList<CollectBean>) getIntent().getBundleExtra("listenBook").getSerializable("ListenBook");
        noResultIvInfo.setText("没有收藏哦");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter=new RedactDownloadListenBookAdapter(this,list);
        recycleView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more is offered only once the list fills the screen, and the footer stays under the
        // last item after paging has ended.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    protected void initListener() {
        listAdapter.setListener(new RedactDownloadListenBookAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> selectedPositions) {
                // Keeps the adapter's map so that the delete click and showCollects work on the
                // same object. A count of 0 puts the button back to plain "删除" and blocks
                // deletion; any other count shows in the label, e.g. 3 selected gives "删除(3)".
                RedactCollectListenActivity.this.selectedPositions=selectedPositions;
                if(selectedCount==0){
                    delete.setText("删除");
                    deleteMode=0;
                }else{
                    delete.setText("删除("+selectedCount+")");
                    deleteMode=1;
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before the request so that showCollects takes the replace branch.
                pageIndex=0;
                ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_ACADEMY,pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The request offset is the number of items already shown, e.g. with 20 items
                // loaded it asks from 20; pageIndex is raised only so that the answer gets
                // appended.
                pageIndex++;
                ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_ACADEMY,list.size());
            }
        });

    }



    @Override
    public void showCollects(List<CollectBean> list) {
        // A refresh answer clears the list even when it comes back empty, so removed items
        // disappear and the empty view shows.
        if (pageIndex == 0) {
            this.list.clear();
            if (list.size() > 0) {
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                listAdapter.notifyDataSetChanged();
            } else {
                //无数据
                noResult.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();

        } else {
            //是否还有数据
            if (list.size() > 0) {
                this.list.addAll(list);
                listAdapter.notifyDataSetChanged();
            } else {
                // An empty later page ends paging.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
        // New data makes the old row positions meaningless, so the delete label, delete mode,
        // adapter selection and check-all flag all go back to nothing selected.
        delete.setText("删除");
        deleteMode=0;
        listAdapter.setSelectedCount(0);
        listAdapter.setSelectMode(false);
        allChecked = false;
        if (selectedPositions != null) {
            selectedPositions.clear();
        }

    }

    @Override
    public void showLoadFailed(String msg) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.show(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoData(String msg) {
        // An empty refresh (e.g. after removing everything) empties the list and shows the empty
        // view; otherwise this was a later page with no items, so paging is closed.
        if (pageIndex == 0) {
            // Reuses the replace branch of showCollects with an empty list, which clears the rows,
            // shows the empty view and finishes the refresh.
            showCollects(new ArrayList<CollectBean>());
            listAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showRemoveSuccess(String msg) {
        ToastUtils.show(msg);
        // Reload from the first page so that the removed items drop out of the list.
        pageIndex = 0;
        ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_ACADEMY,0);
    }

    @Override
    public void showRemoveFailed(String msg) {
        ToastUtils.show(msg);
    }

    @OnClick({R.id.checkAll, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkAll:
                // Toggles every row at once: the adapter's select mode is set to the opposite of
                // the current all-checked state before the flag flips.
                listAdapter.setSelectMode(!allChecked);
                listAdapter.notifyDataSetChanged();
                allChecked=!allChecked;
                if(allChecked){
                    delete.setText("删除("+list.size()+")");
                    listAdapter.setSelectedCount(list.size());
                }else{
                    delete.setText("删除");
                    listAdapter.setSelectedCount(0);
                    deleteMode=0;
                }
                break;
            case R.id.delete:
                // An empty map means everything was deselected, so deletion is blocked even if
                // deleteMode was left at 1.
                if(selectedPositions!=null&&selectedPositions.values().size()==0){
                    deleteMode=0;
                }
                // The selection is sent as the map's values in Java's collection text form, e.g.
                // "[4, 9]" for the values 4 and 9, in the map's own order.
                if(deleteMode==0){
                    ToastUtils.show("请选择删除项");
                }else{
                    ((CollectPresenter) presenter).removeCollect(BaseType.COLLECT_TYPE_ACADEMY,selectedPositions.values().toString());
                }
                break;
        }
    }
}
