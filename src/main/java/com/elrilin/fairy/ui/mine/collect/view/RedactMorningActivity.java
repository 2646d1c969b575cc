/*
 * Shows the radio-station favourites passed in by the launching Intent as an editable list. The
 * user can tick items one at a time or all at once, and CollectPresenter is asked to delete the
 * selection or to load pages. Pull-to-refresh and a successful delete both reload the first page;
 * pull-up asks for more rows, using the current row count as the second argument. Answers come
 * back through the CollectContract.View callbacks. There, pageIndex decides whether the list is
 * replaced or extended, and afterwards the selection state and the delete label are reset. The
 * list is handed to the adapter once and is then only changed in place before
 * notifyDataSetChanged.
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
import com.elrilin.fairy.ui.mine.download.model.adapter.RedactDownloadMorningAdapter;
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

/*
 * 晨读收藏--编辑页面
 * */
public class RedactMorningActivity extends BaseActivity implements CollectContract.View {

    /**
     * The bound fields are package-private so the binding class in this package can assign them
     * directly; after unbind they are all null again.
     */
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
    @BindView(R.id.delete)
    TextView delete;
    private ToolbarUtil toolbarutil;
    private RedactDownloadMorningAdapter adapter;

    /**
     * Whether the last check-all press turned selection on. It flips on each press and goes back
     * to false after every load.
     */
    private boolean allChecked = false;
    /**
     * Rows on screen. They start as the Intent's copy; a first-page answer replaces them, and a
     * later page is appended.
     */
    private ArrayList<CollectBean> list;
    /**
     * The map last reported by the adapter, whose values are sent on delete. It stays null until
     * the adapter first reports a change.
     */
    private HashMap<Integer, Integer> checkedItems;
    /**
     * 1 means the adapter reported at least one selected row, 0 means none. Only the adapter's
     * selection callback sets it to 1, and only 1 lets delete call removeCollect.
     */
    private int deleteMode = 0;
    /**
     * 0 marks the next answer as a first page. Each load-more raises it, but it is never sent as
     * the offset.
     */
    private int pageIndex = 0;
    /**
     * Unbinder from ButterKnife.bind, released in onDestroy.
     */
    private Unbinder bind;

    /**
     * Each handler casts presenter to CollectPresenter, so the presenter supplied here is the one
     * they expect.
     */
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
        // Every @BindView field stays null until this call, so view work in this class depends on
        // it.
        bind = ButterKnife.bind(this);
        //沉浸式状态栏
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 0);
        //ToolBarUtils
        toolbarutil = new ToolbarUtil(this, R.id.activity_redact_today_toolbar,
                R.id.activity_redact_today_toolbar_title, R.string.activity_redact_today_toolbar_title, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls all bound views, which is why showLoadFailed checks refreshLayout.
        // Calling unbind a second time throws IllegalStateException.
        bind.unbind();
    }

    /**
     * The Intent must carry a bundle named stationList holding an ArrayList<CollectBean> under the
     * same key; without the bundle, getSerializable is called on null and throws
     * NullPointerException.
     */
    @Override
    protected void initData() {
        //获取需要编辑的数据
        list = (ArrayList<CollectBean>) getIntent().getBundleExtra("morningList").getSerializable("morningList");
        noResultIvInfo.setText("没有收藏哦");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedactDownloadMorningAdapter(this, list);
        recycleView.setAdapter(adapter);
        // Pull-down and pull-up are both on, but load-more stays off while the rows do not fill
        // the screen, and the footer follows the content once loading has finished.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    protected void initListener() {
        //adapter设置删除数据选择监听
        adapter.setListener(new RedactDownloadMorningAdapter.OnSelectionChangedListener() {
            // The adapter reports the selected count and its id map. For example, a count of 3
            // shows "删除(3)" and sets deleteMode to 1, while 0 restores "删除" and deleteMode 0.
            @Override
            public void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> checkedDeleteIds) {
                checkedItems = checkedDeleteIds;
                if (selectedCount == 0) {
                    delete.setText("删除");
                    deleteMode = 0;
                } else {
                    delete.setText("删除(" + selectedCount + ")");
                    deleteMode = 1;
                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset makes the answer replace the list; 0 is passed as the second argument.
                pageIndex = 0;
                ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_MATIN_BOOKS, pageIndex);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment only marks the answer as a later page. The offset is the row
                // count: with 20 rows loaded it calls loadCollects(type, 20), and 10 returned
                // beans make 30 rows.
                pageIndex++;
                ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_MATIN_BOOKS, list.size());
            }
        });
    }

    /**
     * Creates the CollectPresenter that reports back to this view.
     */
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    public void showCollects(List<CollectBean> beans) {
        // First page: the list is cleared, then filled with the beans, or else noResult is shown;
        // finishRefresh stops the pull animation. A later empty page sets no-more-data so pull-up
        // stops asking.
        if (pageIndex == 0) {
            list.clear();
            if (beans.size() > 0) {//有数据
                noResult.setVisibility(View.GONE);
                list.addAll(beans);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            if (beans.size() > 0) {
                list.addAll(beans);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }

        //初始化操作变量
        delete.setText("删除");
        // After any load, all selection state is reset. Clearing checkedItems keeps ids from the
        // old rows from being sent on the next delete.
        deleteMode = 0;
        adapter.setSelectedCount(0);
        adapter.setSelectMode(false);
        allChecked = false;
        if (checkedItems != null) {
            checkedItems.clear();
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        // Both finish calls run because either gesture may have started the request.
        ToastUtils.show(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoData(String msg) {
        // For a first page, showCollects with an empty list clears the rows, shows noResult and
        // resets the selection. A later page only ends the load and marks no more data.
        if (pageIndex == 0) {
            showCollects(new ArrayList<CollectBean>());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showRemoveSuccess(String msg) {
        ToastUtils.show(msg);
        // Reloading from 0 drops the removed rows and, through showCollects, clears the selection.
        pageIndex = 0;
        ((CollectPresenter) presenter).loadCollects(BaseType.COLLECT_TYPE_MATIN_BOOKS, 0);
    }

    @Override
    public void showRemoveFailed(String msg) {
        // The selection is left as it was, so the same delete can be tried again.
        ToastUtils.show(msg);
    }

    @OnClick(value = {R.id.delete, R.id.checkAll})
    public void onViewClicked(View view) {
        // On delete, an existing but empty map forces deleteMode to 0 before the check. The ids go
        // out as the map values' toString in HashMap order; for example, values 101 and 107 become
        // "[101, 107]". Check-all flips the adapter's select-all before the redraw, then shows the
        // row count: 12 rows give "删除(12)". Turning it off zeroes the count and deleteMode.
        switch (view.getId()) {
            case R.id.delete:
                if (checkedItems != null && checkedItems.values().size() == 0) {
                    deleteMode = 0;
                }
                if (deleteMode == 0) {
                    ToastUtils.show("请选择删除项");
                } else {
                    ((CollectPresenter) presenter).removeCollect(BaseType.COLLECT_TYPE_MATIN_BOOKS, checkedItems.values().toString());
                }
                break;
            case R.id.checkAll:
                adapter.setSelectMode(!allChecked);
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
