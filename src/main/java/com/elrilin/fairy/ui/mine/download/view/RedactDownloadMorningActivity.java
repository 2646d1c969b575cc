/*
 * Lets the user tick downloaded items of type BaseType.COLLECT_TYPE_MATIN_BOOKS and delete them
 * through a DownloadPresenter, whose answers come back through the DownloadContract.DownloadView
 * methods here. The first rows arrive with the intent. Pull-to-refresh asks for the list from 0,
 * load-more asks from the current row count, and showDownloadList either replaces or appends the
 * rows depending on pageIndex. The adapter holds the selection and reports it through a callback,
 * which fills selectedItems and hasSelection for the delete button to read. Every list answer
 * resets the selection and the delete label, including the refetch that follows a successful
 * delete.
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
import com.elrilin.fairy.ui.mine.download.model.adapter.RedactDownloadMorningAdapter;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.mine.download.presenter.DownloadPresenter;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedactDownloadMorningActivity extends BaseActivity implements DownloadContract.DownloadView {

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

    /**
     * Delete button whose label carries the selected count, e.g. "删除(3)" for three ticked rows. It
     * falls back to plain "删除" whenever the selection is cleared.
     */
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.text)
    TextView text;
    private ToolbarUtil toolbarutil;
    private Unbinder bind;

    /**
     * Rows behind the adapter. showDownloadList clears and refills this same list object rather
     * than assigning a new one, and its size is the offset sent on load-more.
     */
    private ArrayList<DownloadBean> list;
    private RedactDownloadMorningAdapter adapter;
    /**
     * True after check-all has switched every row to selected; each check-all press flips it.
     */
    private boolean allChecked = false;
    /**
     * Filled only by the adapter's selection callback; it stays null until the first selection
     * change, and showDownloadList clears it.
     */
    private HashMap<Integer, Integer> selectedItems;
    /**
     * 1 once the adapter has reported at least one selected row, 0 otherwise; a delete press sends
     * nothing while it is 0.
     */
    private int hasSelection = 0;
    /**
     * Zero means the pending list request is a refresh whose answer replaces the rows; any other
     * value means a load-more whose answer is appended. Only this zero/non-zero split is read.
     */
    private int pageIndex=0;

    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_redact_today;
    }

    @Override
    protected void initView() {
        super.initView();
        // The Unbinder is kept so onDestroy can release the bound views.
        bind = ButterKnife.bind(this);
        StatusBarUtils.init(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_redact_today_toolbar, R.id.activity_redact_today_toolbar_title,
                R.string.activity_redact_today_toolbar_title, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once unbound, the view fields are null, which is why showLoadError checks refreshLayout
        // before touching it.
        bind.unbind();
    }

    @Override
    protected void initData() {
        // The caller must put a bundle under "morningList" holding a Serializable ArrayList under
        // the same key; without the bundle getBundleExtra returns null and this line fails.
        list = (ArrayList<DownloadBean>) getIntent().getBundleExtra("morningList").getSerializable("morningList");

        noResultIvInfo.setText("没有下载哦");

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedactDownloadMorningAdapter(this, list);
        recycleView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off while the rows don't fill the screen, so a short list can only be
        // refreshed.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    protected void initListener() {
        //数据更改监听
        adapter.setListener(new RedactDownloadMorningAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> selections) {
                // Keeps the adapter's map so the delete button can send its values; a count of
                // zero switches the button back to its plain label.
                selectedItems = selections;
                if (selectedCount == 0) {
                    delete.setText("删除");
                    hasSelection = 0;
                } else {
                    delete.setText("删除(" + selectedCount + ")");
                    hasSelection = 1;
                }
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting from 0 also tells showDownloadList to replace the rows instead of
                // appending.
                pageIndex=0;
                ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_MATIN_BOOKS,pageIndex);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The offset sent is the number of rows already held, not the page counter: with
                // 20 rows loaded the next request starts at 20. pageIndex only needs to become
                // non-zero so the answer is appended.
                pageIndex++;
                ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_MATIN_BOOKS,list.size());
            }
        });
    }

    /**
     * Builds the presenter with this activity as its view, so its results arrive through the
     * DownloadView methods below.
     */
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    public void showDownloadList(List<DownloadBean> mlist) {

        //刷新成功
        if(pageIndex==0){
            // A refresh answer replaces every row; an empty one leaves the list empty and shows
            // the no-result view.
            list.clear();
            if (mlist.size() > 0) {
                noResult.setVisibility(View.GONE);
                list.addAll(mlist);
                adapter.notifyDataSetChanged();
            }else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }else {
            //更多
            if (mlist.size() > 0) {
                list.addAll(mlist);
                adapter.notifyDataSetChanged();
            }else {
                // An empty load-more answer marks the end of the data, so the footer stops asking
                // for more.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }

       // Any list answer drops the old selection: the label, hasSelection, the adapter's count and
       // select mode, allChecked and the stored map are all reset.
       delete.setText("删除");
        hasSelection = 0;
        adapter.setSelectedCount(0);
        adapter.setSelectMode(false);
        allChecked = false;
        // selectedItems stays null until a selection change has been reported.
        if (selectedItems != null) {
            selectedItems.clear();
        }
    }

    @Override
    public void showLoadError(String message) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.showToast(message);
        // A failed request still ends the refresh or load-more that it answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyState(String message) {
        // An empty refresh (e.g. after deleting everything) empties the list and shows the
        // no-result view; otherwise the end of data is reached and more loading is switched off.
        if (pageIndex==0){
            showDownloadList(new ArrayList<DownloadBean>());
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.showToast("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showDeleteSuccess(String message) {
        // After a delete the list is fetched again from offset 0 and replaces the rows.
        ToastUtils.showToast( message);
        // Resetting pageIndex makes the refetch's answer go through the replace branch, which also
        // clears the selection and the delete label.
        pageIndex = 0;
        ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_MATIN_BOOKS,0);

    }

    @Override
    public void showDeleteError(String message) {
        // The selection is left untouched, so the same rows can be sent again.
        ToastUtils.showToast(message);
    }

    @OnClick({R.id.checkAll, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkAll:
                // The adapter gets the opposite of allChecked before allChecked itself flips, so
                // one press selects every row and the next press clears them.
                adapter.setSelectMode(!allChecked);
                adapter.notifyDataSetChanged();
                allChecked = !allChecked;
                if (allChecked) {
                    // Check-all puts the full row count on the label and in the adapter, e.g.
                    // "删除(12)" for 12 rows; hasSelection is not changed here.
                    delete.setText("删除(" + list.size() + ")");
                    adapter.setSelectedCount(list.size());
                } else {
                    delete.setText("删除");
                    adapter.setSelectedCount(0);
                    hasSelection = 0;
                }
                break;
            case R.id.delete:
                // An empty stored map overrides hasSelection, so the button does nothing once
                // every row has been unticked.
                if (selectedItems != null) {
                    if (selectedItems.values().size() == 0) {
                        hasSelection = 0;
                    }
                }
                // The request carries the map's values joined by the collection's toString: values
                // 5 and 9 go out as "[5, 9]", in HashMap iteration order rather than row order.
                if (hasSelection == 0) {
                    ToastUtils.showToast("请选择删除项");
                    return;
                }
                ((DownloadPresenter) presenter).requestDelete(BaseType.COLLECT_TYPE_MATIN_BOOKS, selectedItems.values().toString());
                break;
        }
    }
}
