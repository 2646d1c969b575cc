/*
 * Shows a chosen membership plan, lets the user pick a payment method and, on confirm, asks
 * PayPresenterImpl for an order that it then hands to the Alipay SDK. The plan arrives as a
 * Serializable extra, and initData derives price, vipType and vipLevel from it. The radio group
 * listener keeps payType in step with the selection. onPayOrder runs PayTask.payV2 on a new
 * thread, and the result map comes back to mHandler on the main thread, which shows a toast and
 * closes the screen on success.
 */
package com.elrilin.fairy.ui.mine.vip.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.diyview.IRadioGroup;
import com.elrilin.fairy.ui.mine.vip.contract.PayContract;
import com.elrilin.fairy.ui.mine.vip.model.bean.MineVipBean;
import com.elrilin.fairy.ui.mine.vip.presenter.PayPresenterImpl;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

import java.util.Map;

public class AntPayActivity extends BaseActivity implements PayContract.PayView {

    /**
     * A value of 0 means the Alipay button is checked and 1 means the WeChat button is checked, as
     * set by the group listener. The confirm tap sends a request only while this is not 1.
     */
    private int payType = 0;
    /**
     * The level sent to the server: 3 for the yearly label, 2 for the quarterly label and 1 for
     * anything else, set in initData.
     */
    private int vipLevel = 0;
    @BindView(R.id.activity_ant_pay_title)
    TextView activityAntPayTitle;
    @BindView(R.id.activity_ant_pay_toolbar)
    Toolbar activityAntPayToolbar;
    private ToolbarUtil toolbarutil;
    @BindView(R.id.activity_ant_pay_iv_vip_type)
    ImageView activityAntPayIvVipType;
    @BindView(R.id.activity_ant_pay_tv_vip_type)
    TextView activityAntPayTvVipType;
    @BindView(R.id.activity_ant_pay_money)
    TextView activityAntPayMoney;
    @BindView(R.id.text)
    TextView text;
    private String price;
    private String vipType;

    @BindView(R.id.activity_my_vip_pay_rb_wchat)
    RadioButton activityMyVipPayRbWchat;
    @BindView(R.id.activity_my_vip_pay_rb_alipay)
    RadioButton activityMyVipPayRbAlipay;
    @BindView(R.id.activity_my_vip_rg_parent)
    IRadioGroup activityMyVipRgParent;
    @BindView(R.id.activity_my_vip_tv_pay)
    TextView activityMyVipTvPay;
    private Unbinder bind;


    /**
     * Returns a new PayPresenterImpl through createPresenter, and onViewClicked later casts the
     * base presenter field back to that type.
     */
    @Override
    protected BasePresenter ProvatePresenter() {

        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_ant_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are bound before StatusBarUtils and ToolbarUtil run, and the returned Unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this);
        StatusBarUtils.init(this);
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white),0);
        toolbarutil = new ToolbarUtil(this,R.id.activity_ant_pay_toolbar,R.id.activity_ant_pay_title,R.string.activity_ant_pay_title,0);
    }

    @Override
    protected void initData() {
        // This requires the "vipOlder" extra, and if it is missing, plan is null and the next
        // line throws.
        MineVipBean.DataBeanX.DataBean plan = (MineVipBean.DataBeanX.DataBean) getIntent().getSerializableExtra("vipOlder");
        price = plan.getPrice();
        vipType = plan.getType();

        activityAntPayTvVipType.setText(vipType);
        activityAntPayMoney.setText("¥"+price);
        // The price is shown as received, so for example "98" gives "¥98" on the money label and
        // "确认支付(98)" on the button.
        activityMyVipTvPay.setText("确认支付("+price+")");
        // vipType is compared against the exact Chinese labels for yearly and quarterly
        // membership. Any other text, including a slightly different spelling, falls back to level
        // 1 and the monthly image.
        if (vipType.equals("年度会员")){
            vipLevel = 3;
            activityAntPayIvVipType.setImageResource(R.mipmap.payment_vip_year);
        }else if (vipType.equals("季度会员")){
            vipLevel = 2;
            activityAntPayIvVipType.setImageResource(R.mipmap.payment_vip_season);
        }else
        {                 vipLevel = 1;
            activityAntPayIvVipType.setImageResource(R.mipmap.payment_vip_month);

        }


    }


    @Override
    protected void initListener() {

        activityMyVipRgParent.setOnCheckedChangeListener(new IRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(IRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.activity_my_vip_pay_rb_alipay:
                        payType = 0;

                        break;
                    // This case has no break and falls into default, which only breaks, so the
                    // result is just payType set to 1.
                    case R.id.activity_my_vip_pay_rb_wchat:
                        payType = 1;

                    default:
                        break;
                }

            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base teardown; a second unbind would throw
        // IllegalStateException.
        bind.unbind();
    }

    protected PayPresenterImpl createPresenter() {

        return new PayPresenterImpl(this);
    }


    /**
     * The year and season rows only check a radio button (year checks WeChat, season checks
     * Alipay), and only the pay row starts a payment.
     */
    @OnClick({R.id.activity_my_vip_rl_year, R.id.activity_my_vip_rl_season, R.id.activity_ant_vip_ll_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_my_vip_rl_year:
                activityMyVipPayRbWchat.setChecked(true);
                break;
            case R.id.activity_my_vip_rl_season:
                activityMyVipPayRbAlipay.setChecked(true);
                break;
            case R.id.activity_ant_vip_ll_pay:
                // With payType 1 the confirm tap does nothing. Otherwise it sends the level, type
                // label and price set in initData.
                if(payType!=1){
                    ((PayPresenterImpl)presenter).pay(vipLevel,vipType,price);
                }
                break;
        }
    }


    //获取到服务端返回的订单信息后即可发起支付，支付宝的支付结果由切换到主线程的handler接收。
    private static final String CODE_SUCCESS = "9000";


    private static final String CODE_PROCESSING = "8000";

    private static final String CODE_FAILED = "4000";

    private static final String CODE_CANCELLED = "6001";

    private static final String CODE_NETWORK_ERROR = "6002";


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // msg.obj is the map returned by payV2, wrapped so that its status, result and
                    // memo can be read.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // Only CODE_SUCCESS closes the screen, and any other status leaves it open
                    // with the memo text shown.
                    if (TextUtils.equals(resultStatus, CODE_SUCCESS)) {
                        ToastUtils.show("支付成功");
                        finish();
                        break;
                    }
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    ToastUtils.show(payResult.getMemo());
                    break;
                }
                default:
                    break;
            }
        }
    };




    //支付结果消息标识
    private static final int MSG_PAY_RESULT = 1;

    /**
     * 打开支付宝支付页面
     */
    @Override
    public void onPayOrder(String orderInfo) {
        startAlipay(orderInfo);

    }
    /**
     * payV2 runs on its own thread rather than the main thread because it returns only once the
     * payment flow ends. Its result is passed back through mHandler.
     */
    private void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AntPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // The MSG_PAY_RESULT tag selects the branch in handleMessage that reads msg.obj as
                // the result map.
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onPayFailed() {
        ToastUtils.show("");
    }



}
