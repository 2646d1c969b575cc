/*
 * Shows a list of DownloadBean rows that arrive through the Intent, and lets the user select rows
 * and delete them through DownloadPresenter. The list starts from the Intent extras.
 * Pull-to-refresh, load-more and a successful delete each ask the presenter for data, and the
 * answers come back through the DownloadView callbacks, where pageIndex decides whether the new
 * rows replace the old ones or are added to them. Selection is held in the adapter, which reports
 * each change back so that the delete label, deleteMode and selectedMap stay in step, and every
 * list answer clears all three. Views are bound in initView and released in onDestroy, and
 * initData and initListener use them in between.
 */
package com.elrilin.fairy.ui.mine.download.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.elrilin.fairy.ui.mine.download.model.adapter.RedactDownloadTodayAdapter;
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

public class RedactDownloadTodayActivity extends BaseActivity implements DownloadContract.DownloadView {

    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.activity_redact_today_toolbar_title)
    TextView activityRedactTodayToolbarTitle;
    @BindView(R.id.activity_redact_today_toolbar)
    Toolbar activityRedactTodayToolbar;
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
    @BindView(R.id.activity_redact_today_ll_layout)
    LinearLayout activityRedactTodayLlLayout;
    private RedactDownloadTodayAdapter adapter;
    private ToolbarUtil toolbarutil;
    private Unbinder bind;
    private ArrayList<DownloadBean> list;
    /**
     * Holds the state last passed to adapter.setAllSelected. Each checkAll click flips it, and
     * every list answer sets it back to false.
     */
    private boolean allChecked = false;
    /**
     * Only the selection callback sets this to 1, when its count is above zero. It goes back to 0
     * from that callback, from every list answer, from unchecking all, and from a delete click
     * while the map is empty.
     */
    private int deleteMode = 0;//{0: normal, 1: selected}
    /**
     * The map handed over by the adapter's selection callback, null until the first callback. A
     * delete sends its values as one string.
     */
    private HashMap<Integer, Integer> selectedMap;
    /**
     * 0 means the next list answer replaces the rows, as a refresh; above 0 the answer is added to
     * them. Refresh and delete success reset it to 0, and each load-more raises it by one.
     */
    private int pageIndex = 0;

    @Override
    protected BasePresenter ProvatePresenter() {
        return newPresenter();
    }

    protected DownloadPresenter newPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_redact_today;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before the status bar and toolbar setup, and before initData and
        // initListener touch any view. The Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setColor(RedactDownloadTodayActivity.this, getResources().getColor(R.color.white), 0);
        //Toolbar设置
        toolbarutil = new ToolbarUtil(this, R.id.activity_redact_today_toolbar,
                R.id.activity_redact_today_toolbar_title,
                R.string.activity_redact_today_toolbar_title,
                0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, and showLoadError checks for that to skip
        // answers that come too late.
        bind.unbind();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The starting Intent must carry a Bundle under "todayBooks" that holds a serialized
        // ArrayList of DownloadBean under the same key. If the bundle is absent, getBundleExtra
        // returns null and the next line throws a NullPointerException.
        Bundle bundleExtra = intent.getBundleExtra("todayBooks");
        list = (ArrayList<DownloadBean>) bundleExtra.getSerializable("todayBooks");
        noResultIvInfo.setText("没有下载哦");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Nothing is requested here. The first rows shown are the ones from the Intent, and new
        // data comes only from refresh, load-more or a delete.
        adapter = new RedactDownloadTodayAdapter(this, list);
        recycleView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        // Load-more works only once the rows overflow the screen, and the footer follows the
        // content after paging is marked finished.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    protected void initListener() {
        adapter.setSelectionListener(new RedactDownloadTodayAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int totalCount, HashMap<Integer, Integer> map) {
                // The adapter's map is kept so that a delete can send its values. For example, 3
                // selected rows give the label 删除(3) and mode 1, while a count of 0 restores the
                // plain label and mode 0.
                selectedMap = map;
                if (totalCount == 0) {
                    delete.setText("删除");
                    deleteMode = 0;
                } else {
                    delete.setText("删除(" + totalCount + ")");
                    deleteMode = 1;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Sends page 0 as the second argument, and the reset makes showDownloadList take
                // its replace branch.
                pageIndex = 0;
                ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_TODAY_BOOKS, pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter only marks the answer as one to add. The request itself passes the
                // number of rows already held, so with 20 rows shown it passes 20.
                pageIndex++;
                ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_TODAY_BOOKS, list.size());
            }
        });

    }

    @Override
    public void showDownloadList(List<DownloadBean> list) {
        // The parameter shadows the field: list is the page just received, and this.list is the
        // set of rows on screen, changed in place.
        if (pageIndex == 0) {
            //下拉刷新
            this.list.clear();

            if (list.size() > 0) {
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                //没有更多数据
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            //上拉加载
            if (list.size() > 0) {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                //没有更多数据
                refreshLayout.setNoMoreData(true); //底部显示完毕
            }
            refreshLayout.finishLoadMore();
        }
        // Whichever branch ran, the selection is cleared: the label, the mode, the adapter's count
        // and all-selected flag, the local flag and the map all go back to nothing selected.
        delete.setText("删除");
        deleteMode = 0;
        adapter.setSelectedCount(0);
        adapter.setAllSelected(false);
        allChecked = false;
        if (selectedMap != null) {
            selectedMap.clear();
        }
    }

    @Override
    public void showLoadError(String str) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.show(str);
        // A failed request still ends the refresh or load-more that it answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyState(String str) {
        // An empty refresh (e.g. after deleting everything) empties the list and shows the empty
        // view. Otherwise this is the end of paging, so finish the load-more and lock the footer.
        if (pageIndex == 0){
            // Goes through the refresh branch of showDownloadList, so it also finishes the refresh
            // and clears the selection.
            showDownloadList(new ArrayList<DownloadBean>());
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.show("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showDeleteSuccess(String str) {
        // The first page is then fetched again with pageIndex reset, so the answer replaces the
        // rows instead of being added to them.
        ToastUtils.show(str);
        //刷新
        pageIndex = 0;
        ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_TODAY_BOOKS, 0);
    }

    @Override
    public void showDeleteError(String str) {
        ToastUtils.show(str);
    }

    @OnClick({R.id.delete, R.id.checkAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // An empty map forces mode 0 even if the last callback left it at 1. A null map
                // leaves the mode as it is.
                if (selectedMap != null && selectedMap.values().size() == 0) {
                    deleteMode = 0;
                }
                // In mode 1 the selected values go out as one string; for example, values 4 and 9
                // give "[4, 9]", in the HashMap's iteration order.
                if (deleteMode == 0) {
                    ToastUtils.show("请选择删除项");
                } else {
                    ((DownloadPresenter) presenter).requestDelete(BaseType.COLLECT_TYPE_TODAY_BOOKS, selectedMap.values().toString());
                }
                break;
            case R.id.checkAll:
                // The adapter receives the new state before the flag flips. Checking all counts
                // every row, so 7 rows give 删除(7), and unchecking also drops the mode to 0.
                adapter.setAllSelected(!allChecked);
                adapter.notifyDataSetChanged();
                allChecked = !allChecked;
                if (allChecked) {
                    delete.setText("删除(" + list.size() + ")");
                    adapter.setSelectedCount(list.size());
                } else {
                    delete.setText("删除");
                    adapter.setSelectedCount(0);
                    deleteMode = 0;
                }
                break;
        }
    }

}
