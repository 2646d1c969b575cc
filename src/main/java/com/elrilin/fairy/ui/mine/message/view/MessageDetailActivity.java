/*
 * Shows one message. initView reads the message id from the launching intent, and initData asks
 * DetailPresenterImpl to load it. showDetail then renders the HTML body in a WebView and fills the
 * title, introduce and date views. Errors from the presenter appear as a toast holding the
 * server's message. View fields are bound in initView and cleared in onDestroy.
 */
package com.elrilin.fairy.ui.mine.message.view;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.message.contract.MessageDetailContract;
import com.elrilin.fairy.ui.mine.message.presenter.DetailPresenterImpl;
import com.elrilin.fairy.ui.mine.message.model.bean.MineMessageDetailBean;
import com.elrilin.fairy.utils.DateUtils;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

import java.text.ParseException;

public class MessageDetailActivity extends BaseActivity implements MessageDetailContract.DetailView {


    @BindView(R.id.activity_message_detail_tv_title)
    TextView activityMessageDetailTvTitle;
    @BindView(R.id.activity_message_detail_tv_introduce)
    TextView activityMessageDetailTvIntroduce;
    @BindView(R.id.activity_message_detail_tv_time)
    TextView activityMessageDetailTvTime;
    @BindView(R.id.activity_message_detail_web_view)
    WebView activityMessageDetailWebView;

    private Unbinder bind;
    private ToolbarUtil toolbarutil;
    private String date;
    /**
     * Message id taken from the "id" extra; it is 0 when the extra is absent.
     */
    private int id;

    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        bind = ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarColor(MessageDetailActivity.this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_message_detail_toolbar, R.id.activity_message_detail_title, R.string.activity_message_detail_title, 0);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
    }

    /**
     * Wraps the body in a page whose viewport matches the device width and whose CSS caps images
     * at 100% width with auto height. Wide pictures therefore scale down instead of forcing
     * sideways scrolling. The content is inserted as given.
     */
    private String buildHtml(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>" + content + "</body></html>";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after the superclass teardown sets all four bound views to null; calling it a
        // second time throws IllegalStateException.
        bind.unbind();
    }

    @Override
    protected void initData() {
        DetailPresenterImpl detailPresenter = (DetailPresenterImpl) this.presenter;
        detailPresenter.loadDetail(id);
    }

    @Override
    protected void initListener() {

    }

    protected DetailPresenterImpl createPresenter() {
        return new DetailPresenterImpl(this);
    }

    @Override
    public void showDetail(MineMessageDetailBean.DataBean dataBean) {
        String content = dataBean.getContent();
        activityMessageDetailWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        activityMessageDetailWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // With a null base URL, the HTML string is loaded as data in UTF-8.
        activityMessageDetailWebView.loadDataWithBaseURL(null, buildHtml(content), "text/html", "utf-8", null);
        String introduce = dataBean.getIntroduce();
        String title = dataBean.getTitle();
        long time = dataBean.getTime();
        // When formatting throws, date keeps its earlier value, which is null on the first call,
        // and the time view shows that value.
        try {
            date = DateUtils.formatTimestamp(time, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        activityMessageDetailTvTitle.setText(title);
        activityMessageDetailTvTime.setText(date);
        activityMessageDetailTvIntroduce.setText(introduce);
    }

    @Override
    public void showError(MessageBean messageBean) {
        ToastUtils.show(messageBean.getMes());
    }
}
