/*
 * Lets the user tick downloaded items of type BaseType.COLLECT_TYPE_RADIO and delete them through
 * a DownloadPresenter, whose answers come back through the DownloadContract.DownloadView methods
 * here. The first rows arrive with the intent. Refresh asks for the list from 0 and load-more from
 * the current row count, and showDownloadList replaces or appends the rows according to pageIndex.
 * The adapter holds the selection and reports it through a SelectionListener, which fills
 * selectedItems and hasSelection for the delete button to check. Each list answer resets the
 * selection and the delete label, including the refetch started by a successful delete.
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
import com.elrilin.fairy.ui.mine.download.model.adapter.RedactDownloadStationAdapter;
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

public class RedactDownloadStationActivity extends BaseActivity implements DownloadContract.DownloadView {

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
     * Delete button whose label shows the selected count, e.g. "删除(2)" for two ticked rows. It
     * returns to plain "删除" whenever the selection is cleared.
     */
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.text)
    TextView text;
    private ToolbarUtil toolbarutil;
    private Unbinder bind;

    /**
     * Rows behind the adapter. showDownloadList clears and refills this same list object, and its
     * size is the offset used for load-more.
     */
    private ArrayList<DownloadBean> list;
    private RedactDownloadStationAdapter adapter;
    /**
     * True after check-all has selected every row; each press of check-all flips it.
     */
    private boolean allChecked = false;
    /**
     * Filled only by the adapter's selection callback; it stays null until the first selection
     * change, and showDownloadList clears it.
     */
    private HashMap<Integer, Integer> selectedItems;
    /**
     * 1 once the adapter has reported a non-zero selection, 0 otherwise; the delete button sends
     * no request while it is 0.
     */
    private int hasSelection = 0;
    /**
     * Zero marks a refresh whose answer replaces the rows; any other value marks a load-more whose
     * answer is appended. Nothing reads more than that zero/non-zero difference.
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
        // The Unbinder is stored so onDestroy can release the bound views.
        bind = ButterKnife.bind(this);
        StatusBarUtils.init(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_redact_today_toolbar, R.id.activity_redact_today_toolbar_title,
                R.string.activity_redact_today_toolbar_title, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the view fields are null, hence the refreshLayout check in showLoadError.
        bind.unbind();
    }

    @Override
    protected void initData() {
        // The caller must pass a bundle under "stationList" holding a Serializable ArrayList under
        // the same key; without the bundle getBundleExtra returns null and this line fails.
        list = (ArrayList<DownloadBean>) getIntent().getBundleExtra("stationList").getSerializable("stationList");

        noResultIvInfo.setText("没有下载哦");

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedactDownloadStationAdapter(this, list);
        recycleView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // A list too short to fill the screen cannot trigger load-more, only refresh.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    protected void initListener() {
        //数据更改监听
        adapter.setSelectionListener(new RedactDownloadStationAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> selections) {
                // Stores the adapter's map for the delete request; a reported count of zero
                // restores the plain label and clears hasSelection.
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
                // Starting again at 0 also sends the answer down the replace branch of
                // showDownloadList.
                pageIndex=0;
                ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_RADIO,pageIndex);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The offset sent is the current row count, not the page counter: 40 held rows ask
                // from 40. pageIndex only has to be non-zero so the answer is appended.
                pageIndex++;
                ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_RADIO,list.size());
            }
        });
    }

    /**
     * Builds the presenter with this activity as its view, so results arrive through the
     * DownloadView methods below.
     */
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    public void showDownloadList(List<DownloadBean> mlist) {

        //刷新成功
        if(pageIndex==0){
            // A refresh answer replaces all rows; an empty one keeps the list empty and shows the
            // no-result view.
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
                // An empty load-more answer marks the end of the data, so no further load-more
                // requests are made.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }

       // Any list answer resets the selection: the label, hasSelection, the adapter's count and
       // all-selected flag, allChecked and the stored map.
       delete.setText("删除");
        hasSelection = 0;
        adapter.setSelectedCount(0);
        adapter.setAllSelected(false);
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
        // With pageIndex at 0 the refetched list replaces the rows, and that answer also resets
        // the selection.
        pageIndex = 0;
        ((DownloadPresenter) presenter).requestDownloadList(BaseType.COLLECT_TYPE_RADIO,0);

    }

    @Override
    public void showDeleteError(String message) {
        // The selection stays as it was, so the same rows can be sent again.
        ToastUtils.showToast(message);
    }

    @OnClick({R.id.checkAll, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkAll:
                // The adapter gets the opposite of allChecked before allChecked flips, so presses
                // alternate between selecting every row and none.
                adapter.setAllSelected(!allChecked);
                adapter.notifyDataSetChanged();
                allChecked = !allChecked;
                if (allChecked) {
                    // Check-all shows the full row count, e.g. "删除(8)" for 8 rows, and passes it
                    // to the adapter; hasSelection is not changed here.
                    delete.setText("删除(" + list.size() + ")");
                    adapter.setSelectedCount(list.size());
                } else {
                    delete.setText("删除");
                    adapter.setSelectedCount(0);
                    hasSelection = 0;
                }
                break;
            case R.id.delete:
                // An empty stored map overrides hasSelection, so nothing is sent once every row
                // has been unticked.
                if (selectedItems != null) {
                    if (selectedItems.values().size() == 0) {
                        hasSelection = 0;
                    }
                }
                // The request carries the map's values through the collection's toString: values 2
                // and 6 are sent as "[2, 6]", in HashMap iteration order rather than row order.
                if (hasSelection == 0) {
                    ToastUtils.showToast("请选择删除项");
                    return;
                }
                ((DownloadPresenter) presenter).requestDelete(BaseType.COLLECT_TYPE_RADIO, selectedItems.values().toString());
                break;
        }
    }
}
