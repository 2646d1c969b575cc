/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. Requests go
 * through ListPresenterImpl, and its replies come back to showList, showMessage or showAuthError.
 * These methods use pageIndex to decide whether to replace or extend the list and which
 * refresh-layout state to finish. Every change to the messages list handed to FreedomAdapter is
 * followed by notifyDataSetChanged. Tapping a row opens MessageDetailActivity with that message's
 * id.
 */
package com.elrilin.fairy.ui.mine.message.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.base.freedom.FreedomAdapter;
import com.elrilin.fairy.base.freedom.FreedomCallback;
import com.elrilin.fairy.base.freedom.ViewHolderManager;
import com.elrilin.fairy.ui.mine.message.contract.MessageListContract;
import com.elrilin.fairy.ui.mine.message.presenter.ListPresenterImpl;
import com.elrilin.fairy.ui.mine.message.model.bean.MineMessageBean;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity implements FreedomCallback, MessageListContract.ListView {


    @BindView(R.id.activity_my_message_rv_layout)
    RecyclerView activityMyMessageRvLayout;
    @BindView(R.id.activity_my_message_refreshLayout)
    SmartRefreshLayout activityMyMessageRefreshLayout;
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;

    /**
     * Handed to FreedomAdapter in setupRecyclerView and only ever cleared or appended to in place;
     * row clicks read it by position.
     */
    private List<MineMessageBean.DataBean> messages = new ArrayList<>();
    private FreedomAdapter adapter;
    private Unbinder bind;
    /**
     * Read by showList and showMessage: 0 means the reply replaces the list, and a higher value
     * means it appends. Refresh resets it to 0, and each load-more adds one.
     */
    private int pageIndex = 0;
    private ToolbarUtil toolbarutil;

    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        super.initView();
        bind = ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarColor(MyMessageActivity.this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_my_message_toolbar, R.id.activity_my_message_title, R.string.activity_my_message_title, 0);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new FreedomAdapter(MyMessageActivity.this, messages);
        activityMyMessageRvLayout.setLayoutManager(new LinearLayoutManager(MyMessageActivity.this));
        activityMyMessageRvLayout.setItemAnimator(new DefaultItemAnimator());
        activityMyMessageRvLayout.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void initData() {
        ListPresenterImpl listPresenter = (ListPresenterImpl) this.presenter;
        // The page argument is the number of messages already held, which is 0 on the first load.
        listPresenter.loadList(messages.size());
        noResultIvInfo.setText("没有消息哦");
    }

    @Override
    protected void initListener() {
        // Refresh resets pageIndex before its request, so the reply clears and refills the list.
        activityMyMessageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //下拉刷新的任务写在这里
                pageIndex= 0;
                ((ListPresenterImpl)presenter).loadList(pageIndex);
            }
        });
        // Load-more raises pageIndex but requests with messages.size(). For example, with 20
        // messages held, the request sends 20 while pageIndex becomes 1.
        activityMyMessageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载更多的任务写在这里
                pageIndex++;
                ((ListPresenterImpl)presenter).loadList(messages.size());
            }
        });
    }

    protected ListPresenterImpl createPresenter() {
        return new ListPresenterImpl(this);
    }

    @Override
    public void showList(List<MineMessageBean.DataBean> dataBeans) {
        // First load or refresh: the list is emptied either way. An empty reply shows the
        // no-result view and a non-empty one hides it; for example, 5 returned items leave exactly
        // those 5.
        if (pageIndex == 0) {
            messages.clear();
            if (dataBeans.size() > 0) {
                noResult.setVisibility(View.GONE);
                messages.addAll(dataBeans);
                adapter.notifyDataSetChanged();
            }else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            activityMyMessageRefreshLayout.finishRefresh();
        } else {
            // Load-more: new items are appended after the existing ones. An empty page marks the
            // refresh layout as having no more data, which stops further load-more.
            if (dataBeans.size() > 0) {
                messages.addAll(dataBeans);
                adapter.notifyDataSetChanged();
            } else {
                activityMyMessageRefreshLayout.setNoMoreData(true);
            }
            activityMyMessageRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void showAuthError(MessageBean<Object> messageBean) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (activityMyMessageRefreshLayout == null) return;
        String mes = messageBean.getMes();
        // A request that got no answer carries code 0 and says so itself.
        ToastUtils.showToast(messageBean.getCode() == 0 ? mes : "登录失效");
        // Both the refresh and the load-more states are finished, because the failed request may
        // have come from either one.
        activityMyMessageRefreshLayout.finishRefresh();
        activityMyMessageRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(String message) {
        // On a first load or a refresh the list is emptied and the empty view is shown; otherwise
        // the toast tells the user there is no more data and loading more ends.
        if (pageIndex == 0) {
            messages.clear();
            adapter.notifyDataSetChanged();
            noResult.setVisibility(View.VISIBLE);
            activityMyMessageRefreshLayout.finishRefresh();
        } else {
            ToastUtils.showToast("我是一个有底线的小仙女!");
            activityMyMessageRefreshLayout.finishLoadMore();
            activityMyMessageRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder) {
        // The id goes under the "id" extra that MessageDetailActivity reads in initView; position
        // indexes the messages list.
        int id = messages.get(position).getId();
        Intent intent = new Intent(MyMessageActivity.this, MessageDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder, int size) {

    }

    @Override
    public void onClickCallback(View view, int what, String value, int position, int dataValue) {

    }
}
