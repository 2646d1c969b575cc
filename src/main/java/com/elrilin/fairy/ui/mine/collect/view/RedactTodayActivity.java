/*
 * Lets the user pick and remove books from the "today" collection list. The starting list arrives
 * in the launching Intent, and the adapter reports selections back through a listener; a delete
 * click then sends the selected values to CollectPresenter. Pull-to-refresh and load-more also go
 * through the presenter, whose answers come back through the CollectContract.View methods that
 * replace or extend the list and then reset the selection. pageIndex decides between replacing and
 * appending, while the offset sent for load-more is the current list size. After a successful
 * removal the list is reloaded from offset 0.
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
import com.elrilin.fairy.ui.mine.collect.model.adapter.RedactCollectTodayAdapter;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.ui.mine.collect.presenter.CollectPresenter;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑收藏书籍的界面
 */
public class RedactTodayActivity extends BaseActivity implements CollectContract.View {


    @BindView(R.id.activity_redact_today_toolbar_title)
    TextView activityRedactTodayToolbarTitle;
    @BindView(R.id.activity_redact_today_toolbar)
    Toolbar activityRedactTodayToolbar;
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_redact_today_ll_layout)
    LinearLayout activityRedactTodayLlLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.delete)
    TextView delete;
    private RedactCollectTodayAdapter adapter;
    /**
     * Select-all toggle state; flipped on each checkAll click and set back to false after every
     * load.
     */
    private boolean allChecked = false;
    /**
     * 0 means there is nothing to delete and 1 means the adapter reported at least one selection;
     * a delete click calls the presenter only when this is 1.
     */
    private int deleteMode = 0;
    /**
     * The map last reported by the adapter's selection listener, whose values are what a delete
     * sends; it is null until the first report.
     */
    private HashMap<Integer,Integer> selectedItems;
    private ArrayList<CollectBean> list;
    /**
     * 0 makes the next answer replace the list and anything above 0 makes it append; it is never
     * sent as the load-more offset.
     */
    private int pageIndex = 0;
    private Unbinder bind;

    @Override
    protected BasePresenter ProvatePresenter() {
        // The base class keeps this as presenter, and every call site here casts it to
        // CollectPresenter, so an override of createPresenter must still return one.
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_redact_today;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before any view field is touched; the Unbinder is kept so onDestroy
        // can release them.
        bind = ButterKnife.bind(this);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.white),0);
        toolbarutil = new ToolbarUtil(this
                , R.id.activity_redact_today_toolbar, R.id.activity_redact_today_toolbar_title
                , R.string.activity_redact_today_toolbar_title, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this every bound view field is null, which is what the refreshLayout null check in
        // showLoadFailed depends on.
        bind.unbind();
    }

    private ToolbarUtil toolbarutil;

    @Override
    protected void initData() {
        // Precondition: the Intent must carry a Bundle under "todayBooks" that holds an
        // ArrayList<CollectBean> under the same key, or this line (missing bundle, wrong type) or
        // later uses of list fail.
        list = (ArrayList<CollectBean>) getIntent().getBundleExtra("todayBooks")
                .getSerializable("todayBooks");
        noResultIvInfo.setText("没有收藏哦");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed this list; showCollects changes it in place and then calls
        // notifyDataSetChanged.
        adapter = new RedactCollectTodayAdapter(this, list);
        recycleView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more only triggers once the content fills the screen, and after setNoMoreData the
        // footer stays just below the last row.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

    }

    @Override
    protected void initListener() {
        // Uses the adapter built in initData, so initData must run before this method.
        adapter.setSelectionListener(new RedactCollectTodayAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selected, HashMap<Integer,Integer> selected_items) {
                selectedItems = selected_items;
                // Zero selected disarms delete and shows the plain label; for example 3 selected
                // shows 删除(3) and sets deleteMode to 1.
                if (selected == 0){
                    delete.setText("删除");
                    deleteMode=0;
                }else{
                    delete.setText("删除("+selected+")");
                    deleteMode=1;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // pageIndex is 0 here and doubles as the request offset, so the answer replaces
                // the list.
                pageIndex = 0;
                ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_TODAY_BOOKS, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The offset sent is the row count, e.g. 20 rows loaded asks from 20; raising
                // pageIndex only makes showCollects append the answer.
                pageIndex++;
                ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_TODAY_BOOKS, list.size());
            }
        });
    }

    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    public void showCollects(List<CollectBean> list) {
        // First page or refresh: the list is cleared first, so an empty answer leaves an empty
        // list with the noResult view shown.
        if (pageIndex == 0) {
            this.list.clear();
            if (list.size() > 0) {
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            refreshLayout.finishRefresh();
        } else {
            // Appending an empty page means the end has been reached, so load-more is marked as
            // having no more data.
            if (list.size() > 0) {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
        // Every load drops the previous selection because the list has just been replaced or
        // extended: the label, deleteMode, the adapter's count and the select-all flag all go back
        // to their start values.
        delete.setText("删除");
        deleteMode=0;
        adapter.setSelectedCount(0);
        adapter.setSelectAll(false);
        allChecked = false;
        // no selection has been reported yet before the first click
        if (selectedItems != null) {
            selectedItems.clear();
        }
    }

    @Override
    public void showLoadFailed(String info) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.showToast(info);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoData(String info) {
        // An empty refresh (e.g. after removing everything) empties the list and shows the empty
        // view; otherwise there are no more items, so loading more is finished and turned off.
        if (pageIndex == 0) {
            showCollects(new ArrayList<CollectBean>());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showRemoveSuccess(String msg) {
        // Reloads from offset 0 so removed items disappear; pageIndex 0 makes it replace the list.
        ToastUtils.showToast(msg);
        pageIndex = 0;
        ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_TODAY_BOOKS, 0);
    }

    @Override
    public void showRemoveFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick({R.id.checkAll, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkAll:
                // The adapter gets the new state before allChecked flips, hence the negation here.
                adapter.setSelectAll(!allChecked);
                adapter.notifyDataSetChanged();
                allChecked = !allChecked;
                if (allChecked){
                    // The label counts every row, e.g. 12 rows shows 删除(12); deleteMode is not
                    // changed in this branch.
                    delete.setText("删除("+list.size()+")");
                    adapter.setSelectedCount(list.size());
                }else{
                    delete.setText("删除");
                    adapter.setSelectedCount(0);
                    deleteMode=0;
                }

                break;
            case R.id.delete:
                // An empty reported map overrides deleteMode, so no request is sent with nothing
                // selected.
                if (selectedItems!=null && selectedItems.values().size()==0){
                    deleteMode=0;
                }
                // With a selection, the map's values go out as one string in Java's collection
                // format, e.g. "[4, 9]".
                if (deleteMode == 0){
                    ToastUtils.showToast("请选择删除项");
                }else{
                    ((CollectPresenter)presenter).removeCollect(BaseType.COLLECT_TYPE_TODAY_BOOKS,selectedItems.values().toString());
                }
                break;
        }
    }
}
