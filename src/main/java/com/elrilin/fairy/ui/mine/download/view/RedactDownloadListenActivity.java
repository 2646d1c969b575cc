/*
 * Edit screen for downloaded listen-book items. It shows the list handed over by
 * MineDownloadActivity, lets the user select items through the adapter and deletes them through
 * DownloadPresenter. The adapter's selection callback records the selected map and sets
 * deleteMode. The delete button sends the map's values to the presenter, and a successful delete
 * triggers a fresh first-page request. Pull-to-refresh and load-more also go to the presenter, and
 * its answers come back through the DownloadView methods, which use pageIndex to tell a refresh
 * from an append.
 */
package com.elrilin.fairy.ui.mine.download.view;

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
import com.elrilin.fairy.ui.mine.download.contract.DownloadContract;
import com.elrilin.fairy.ui.mine.download.model.adapter.RedactDownloadListenBookAdapter;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.mine.download.presenter.DownloadPresenter;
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

public class RedactDownloadListenActivity extends BaseActivity implements DownloadContract.DownloadView {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.activity_redact_collect_listen_toolbar_title)
    TextView activityRedactCollectListenToolbarTitle;
    @BindView(R.id.activity_redact_collect_listen_toolbar)
    Toolbar activityRedactCollectListenToolbar;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.activity_redact_collect_listen_ll_layout)
    LinearLayout activityRedactCollectListenLlLayout;
    private ToolbarUtil toolbarutil;
    private ArrayList<DownloadBean> list;
    private RedactDownloadListenBookAdapter adapter;
    /**
     * Tracks the check-all toggle. It flips on each checkAll tap and resets to false after each
     * list load.
     */
    private boolean allChecked = false;
    /**
     * 0 means nothing is selected, so delete only shows a prompt. 1 means the adapter reported at
     * least one selection.
     */
    private int deleteMode = 0;
    /**
     * The map from the last adapter selection callback, null until that first callback. deleteMode
     * becomes 1 only inside the callback, so the delete request never sees this null.
     */
    private HashMap<Integer, Integer> selectedItems;
    private Unbinder bind;
    /**
     * 0 marks a refresh or the first page; any larger value tells showDownloadList to append.
     */
    private int pageIndex=0;//当前页数

    @Override
    protected BasePresenter ProvatePresenter() {
        // Delegates to createPresenter. The casts of presenter to DownloadPresenter below rely on
        // this returning that type.
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_redact_collect_listen;
    }

    @Override
    protected void initView() {
        super.initView();
        bind = ButterKnife.bind(this);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_redact_collect_listen_toolbar, R.id.activity_redact_collect_listen_toolbar_title, R.string.activity_redact_collect_listen_toolbar_title, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        bind.unbind();
    }

    @Override
    protected void initData() {
        // Reads the list under the same two keys MineDownloadActivity writes. The adapter receives
        // this very list, so later clear and addAll calls change what the RecyclerView shows after
        // notifyDataSetChanged.
        list = (ArrayList<DownloadBean>) getIntent().getBundleExtra("listenBook").getSerializable("ListenBook");
        noResultIvInfo.setText("没有下载哦");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedactDownloadListenBookAdapter(this, list);
        recycleView.setAdapter(adapter);
        // 刷新与加载更多的行为设置
        refreshLayout.setEnableRefresh(true);
        // Load-more is not offered while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

    }

    @Override
    protected void initListener() {
        // Each selection change updates the delete label and switches deleteMode. For example,
        // three checked items give "删除(3)".
        adapter.setListener(new RedactDownloadListenBookAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> selections) {
                selectedItems = selections;
                if (selectedCount == 0) {
                    delete.setText(("删除"));
                    deleteMode = 0;
                } else {
                    delete.setText("删除" + "(" + selectedCount + ")");
                    deleteMode = 1;
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageIndex = 0;
                ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_ACADEMY, pageIndex);
            }
        });
        // Increments pageIndex only to mark the answer as an append. The request itself passes
        // list.size() as its position, for example 20 after one page of 20 items.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载

                    pageIndex = ++pageIndex;
                    ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_ACADEMY, list.size());

            }
        });


    }

    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    public void showDownloadList(List<DownloadBean> items) {
        // A refresh replaces the whole list and shows the empty placeholder when nothing came
        // back.
        if (pageIndex==0) {
            list.clear();
            if (items.size() > 0) {
                noResult.setVisibility(View.GONE);
                list.addAll(items);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();

        }else {
            // An empty append means the end of the data, so load-more is switched off.
            if (items.size()> 0) {
                list.addAll(items);
                adapter.notifyDataSetChanged();
            }else {
                refreshLayout.setNoMoreData(true);
            }

            refreshLayout.finishLoadMore();
        }
        // Any load clears the selection state, since positions may no longer match the old
        // selection.
        delete.setText(("删除"));
        deleteMode = 0;
        adapter.setSelectedCount(0);
        adapter.setSelectMode(false);
        allChecked = false;
        if (selectedItems != null) {
            selectedItems.clear();
        }
    }

    @Override
    public void showLoadError(String message) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.show(message);
        // A failed request still ends the refresh or load-more that it answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyState(String message) {
        // An empty refresh (e.g. after deleting everything) empties the list and shows the
        // placeholder; otherwise it counts as reaching the end of the data.
        if (pageIndex==0) {
            // Delegates to showDownloadList with an empty list, which clears the list, shows the
            // placeholder and finishes the refresh.
            showDownloadList(new ArrayList<DownloadBean>());
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.show("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }

    }

    @Override
    public void showDeleteSuccess(String message) {
        ToastUtils.show(message);
        // Resets to the first page so the reply replaces the list rather than being appended to
        // it.
        pageIndex = 0;
        ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_ACADEMY, 0);
    }

    @Override
    public void showDeleteError(String message) {
        ToastUtils.show(message);
    }


    @OnClick({R.id.checkAll, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkAll:
                // Passes the new state before flipping allChecked, so the adapter and the flag end
                // up equal.
                adapter.setSelectMode(!allChecked);
                adapter.notifyDataSetChanged();
                allChecked = allChecked ? false : true;
                if (allChecked) {
                    // Check-all counts every loaded item. For example, 12 items give "删除(12)".
                    delete.setText("删除" + "(" + list.size() + ")");
                    adapter.setSelectedCount(list.size());
                } else {
                    delete.setText("删除");
                    adapter.setSelectedCount(0);
                    deleteMode = 0;
                }
                break;
            case R.id.delete:
                // An emptied selection map forces deleteMode to 0, so delete only prompts.
                if (selectedItems != null && selectedItems.values().size() == 0) {
                    //没有选中项
                    deleteMode=0;
                }
                // When deleteMode is 1, the map values are sent as one string in Java collection
                // format. For example, values 7 and 9 give "[7, 9]", in the map's iteration order.
                if (deleteMode==0) {
                    ToastUtils.show("请选择删除项");
                }else {
                    ((DownloadPresenter) presenter).requestDelete(BaseType.COLLECT_TYPE_ACADEMY, selectedItems.values().toString());
                }
                break;
        }
    }
}
