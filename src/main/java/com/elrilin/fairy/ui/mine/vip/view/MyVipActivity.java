/*
 * Shows the membership plan screen: a header, three plan rows, an agreement page in a WebView, and
 * a button that opens AntPayActivity with the chosen plan. initView binds the views and sizes the
 * header, and initData styles the original-price labels and loads the page. Every onResume asks
 * the presenter to load plan data, which comes back through showVipInfo. showVipInfo fills the
 * rows, keeps the three plans in fields and installs a check listener that rewrites the button
 * text. onViewClicked reads those fields when the button is tapped, so they are null until the
 * first load returns.
 */
package com.elrilin.fairy.ui.mine.vip.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.diyview.IRadioGroup;
import com.elrilin.fairy.ui.mine.vip.contract.VipInfoContract;
import com.elrilin.fairy.ui.mine.vip.model.bean.MineVipBean;
import com.elrilin.fairy.ui.mine.vip.presenter.VipInfoPresenterImpl;
import com.elrilin.fairy.utils.ScreenUtils;
import com.elrilin.fairy.utils.StatusBarUtils;

import java.util.List;

/**
 * Acts as the view side of VipInfoContract: the presenter built by newPresenter calls back into
 * showVipInfo and showMessage.
 */
public class MyVipActivity extends BaseActivity implements VipInfoContract.VipInfoView {


    @BindView(R.id.activity_my_vip_iv_back)
    ImageView activityMyVipIvBack;
    @BindView(R.id.activity_my_vip_tv_vip)
    TextView activityMyVipTvVip;
    @BindView(R.id.activity_my_vip_remaining_days)
    TextView activityMyVipRemainingDays;
    @BindView(R.id.activity_my_vip_view)
    View activityMyVipView;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.activity_my_vip_tv_price_year)
    TextView activityMyVipTvPriceYear;
    @BindView(R.id.activity_my_vip_tv_deletetext1)
    TextView activityMyVipTvDeletetext1;
    @BindView(R.id.activity_my_vip_rb_year)
    RadioButton activityMyVipRbYear;
    @BindView(R.id.activity_my_vip_rl_year)
    RelativeLayout activityMyVipRlYear;
    @BindView(R.id.activity_my_vip_tv_price_season)
    TextView activityMyVipTvPriceSeason;
    @BindView(R.id.activity_my_vip_tv_deletetext2)
    TextView activityMyVipTvDeletetext2;
    @BindView(R.id.activity_my_vip_rb_season)
    RadioButton activityMyVipRbSeason;
    @BindView(R.id.activity_my_vip_rl_season)
    RelativeLayout activityMyVipRlSeason;
    @BindView(R.id.activity_my_vip_tv_price_month)
    TextView activityMyVipTvPriceMonth;
    @BindView(R.id.activity_my_vip_tv_deletetext3)
    TextView activityMyVipTvDeletetext3;
    @BindView(R.id.activity_my_vip_rb_month)
    RadioButton activityMyVipRbMonth;
    @BindView(R.id.activity_my_vip_rl_month)
    RelativeLayout activityMyVipRlMonth;
    @BindView(R.id.activity_my_vip_rg_parent)
    IRadioGroup activityMyVipRgParent;
    @BindView(R.id.activity_my_vip_view1)
    View activityMyVipView1;
    @BindView(R.id.activity_my_vip_web)
    WebView activityMyVipWeb;
    @BindView(R.id.activity_my_vip_iv_headbkg)
    ImageView activityMyVipIvHeadbkg;
    @BindView(R.id.activity_my_vip_ll_finish)
    LinearLayout activityMyVipLlFinish;
    @BindView(R.id.activity_my_vip_tv_name_year)
    TextView activityMyVipTvNameYear;
    @BindView(R.id.activity_my_vip_tv_name_season)
    TextView activityMyVipTvNameSeason;
    @BindView(R.id.activity_my_vip_tv_name_month)
    TextView activityMyVipTvNameMonth;
    @BindView(R.id.activity_my_vip_tv_finish)
    TextView activityMyVipTvFinish;
    /**
     * Handle returned by ButterKnife.bind; onDestroy calls unbind on it, and it must be called
     * only once, because a second call on the binding throws.
     */
    private Unbinder bind;
    /**
     * Plan from slot 0 of the last loaded list, sent to the payment screen when the year button is
     * checked; null before showVipInfo has run.
     */
    private MineVipBean.DataBeanX.DataBean yearBean;
    /**
     * Plan from slot 1 of the last loaded list, used for the season button.
     */
    private MineVipBean.DataBeanX.DataBean seasonBean;
    /**
     * Plan from slot 2 of the last loaded list, used for the month button.
     */
    private MineVipBean.DataBeanX.DataBean monthBean;
    /**
     * Screen width in pixels, read once in initView and used only to size the header image.
     */
    private int screenWidth;

    @Override
    protected BasePresenter ProvatePresenter() {
        // Returns the VipInfoPresenterImpl that onResume casts back to, so this method and
        // newPresenter must stay in step.
        return newPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any bound field is touched: ButterKnife finds MyVipActivity_ViewBinding
        // and fills the fields from the window's views.
        bind = ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.TRANSPARENT,null);

        StatusBarUtils.setLightMode(this);
        // The ordinary background is decoded only so its size can be measured; the header is sized
        // once here and is not resized when showVipInfo swaps in the VIP image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_vip_ordinary);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // ScreenUtils derives the header height from the screen width and this bitmap, and the
        // image view is then given the full screen width.
        int height = ScreenUtils.getScaledHeight(screenWidth, bitmap);
        ViewGroup.LayoutParams vipLp = activityMyVipIvHeadbkg.getLayoutParams();
        vipLp.height = height;
        vipLp.width = screenWidth;
        activityMyVipIvHeadbkg.setLayoutParams(vipLp);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings and the click listeners; the bound fields are null afterwards, so
        // no callback may reach them after this.
        bind.unbind();
    }

    @Override
    protected void initData() {
        // setFlags replaces the paint's whole flag set rather than adding to it, so afterwards
        // only the strike-through flag is set on these three labels.
        activityMyVipTvDeletetext1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        activityMyVipTvDeletetext2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        activityMyVipTvDeletetext3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Loads the agreement page shown below the plans and turns off its vertical scroll bar.
        activityMyVipWeb.loadUrl("https://app.vipclub.example/adminss/agreement/index");
        activityMyVipWeb.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, for example after coming back from the payment
        // screen, so plan data and membership state are reloaded each time. The cast holds only
        // while the presenter is the one newPresenter builds.
        super.onResume();
        ((VipInfoPresenterImpl) presenter).loadVipInfo();

    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds the presenter with this activity as its view.
     */
    protected VipInfoPresenterImpl newPresenter() {
        return new VipInfoPresenterImpl(this);
    }


    @Override
    public void showMessage(String msg) {

    }

    @OnClick({R.id.activity_my_vip_iv_back, R.id.activity_my_vip_ll_finish, R.id.activity_my_vip_rl_year, R.id.activity_my_vip_rl_season, R.id.activity_my_vip_rl_month})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.activity_my_vip_iv_back:
                finish();
                break;
            case R.id.activity_my_vip_ll_finish:
                // Reads which plan is checked at the moment of the tap; an id that matches none of
                // the three buttons starts nothing.
                int checkedRadioButtonId = activityMyVipRgParent.getCheckedRadioButtonId();
                Intent intent = new Intent(this, AntPayActivity.class);
                switch (checkedRadioButtonId) {
                    case R.id.activity_my_vip_rb_year:
                        // The extra carries the plan last stored by showVipInfo under the key
                        // vipOlder, and the payment screen has to read it with that same key.
                        intent.putExtra("vipOlder", yearBean);
                        startActivity(intent);
                        break;
                    case R.id.activity_my_vip_rb_season:
                        intent.putExtra("vipOlder", seasonBean);
                        startActivity(intent);
                        break;
                    case R.id.activity_my_vip_rb_month:
                        intent.putExtra("vipOlder", monthBean);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.activity_my_vip_rl_year:
                // Tapping anywhere on a row checks its radio button, and that is the checked id
                // the purchase tap later reads from the group.
                activityMyVipRbYear.setChecked(true);
                break;
            case R.id.activity_my_vip_rl_season:
                activityMyVipRbSeason.setChecked(true);
                break;
            case R.id.activity_my_vip_rl_month:
                activityMyVipRbMonth.setChecked(true);
                break;
        }
    }

    @Override
    public void showVipInfo(MineVipBean.DataBeanX dataBeanX) {
        // 判断是否为vip
        int isvip = dataBeanX.getIsvip();
        // The list must hold at least three plans, because slots 0, 1 and 2 are fetched by index;
        // a shorter list throws IndexOutOfBoundsException.
        List<MineVipBean.DataBeanX.DataBean> data = dataBeanX.getData();
        yearBean = data.get(0);
        // How each row looks is chosen by the plan's id inside bindVipItem, not by the row it is
        // placed in.
        bindVipItem(yearBean, activityMyVipRlYear, activityMyVipTvNameYear, activityMyVipTvPriceYear, activityMyVipTvDeletetext1);

        seasonBean = data.get(1);
        bindVipItem(seasonBean, activityMyVipRlSeason, activityMyVipTvNameSeason, activityMyVipTvPriceSeason, activityMyVipTvDeletetext2);

        monthBean = data.get(2);
        bindVipItem(monthBean, activityMyVipRlMonth, activityMyVipTvNameMonth, activityMyVipTvPriceMonth, activityMyVipTvDeletetext3);


        // Each load takes one branch and replaces the group's listener, so the button text follows
        // the membership state of the latest response. The first text always uses the slot 0
        // price, whichever button is checked.
        if (isvip == 0) { // 不是vip
            activityMyVipIvHeadbkg.setImageResource(R.mipmap.bg_vip_ordinary);
            activityMyVipRemainingDays.setVisibility(View.GONE);
            textView8.setText("开通仙女集VIP会员");
            activityMyVipTvVip.setText("普通会员");
            activityMyVipTvVip.setTextColor(getResources().getColor(R.color.textcolor_333333));
            // With a price of 98 the text starts with ¥98, followed by the fixed label.
            activityMyVipTvFinish.setText("¥" + yearBean.getPrice() + "宠爱价加入会员 开启更优秀的你");
            activityMyVipRgParent.setOnCheckedChangeListener(new IRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(IRadioGroup group, int checkedId) {
                    // Only the three known buttons update the text; any other id leaves it
                    // unchanged.
                    switch (checkedId){
                        case R.id.activity_my_vip_rb_year:
                            activityMyVipTvFinish.setText("¥" + yearBean.getPrice() + "宠爱价加入会员 开启更优秀的你");
                          break;
                        case R.id.activity_my_vip_rb_season:
                            activityMyVipTvFinish.setText("¥" + seasonBean.getPrice() + "宠爱价加入会员 开启更优秀的你");
                            break;
                        case R.id.activity_my_vip_rb_month:
                            activityMyVipTvFinish.setText("¥" + monthBean.getPrice() + "宠爱价加入会员 开启更优秀的你");
                            break;

                    }
                }
            });

        } else {//是vip
            // 获取 剩余天数
            int day = dataBeanX.getDay();
            // The other branch hides the remaining-days view, so a reload after paying shows it again.
            activityMyVipRemainingDays.setVisibility(View.VISIBLE);
            activityMyVipRemainingDays.setText("剩余" + day + "天");

            // The VIP state swaps the header image and recolors the badge; the header size set in
            // initView stays the same.
            activityMyVipIvHeadbkg.setImageResource(R.mipmap.bg_vip);
            textView8.setText("续费仙女集VIP会员");
            activityMyVipTvVip.setText("VIP会员");
            activityMyVipTvVip.setTextColor(getResources().getColor(R.color.white));
            activityMyVipTvFinish.setText("¥" + yearBean.getPrice() + "宠爱价续费会员 开启更优秀的你");
            // Uses the same button-to-plan mapping as the other branch, with the renewal wording.
            activityMyVipRgParent.setOnCheckedChangeListener(new IRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(IRadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.activity_my_vip_rb_year:
                            activityMyVipTvFinish.setText("¥" + yearBean.getPrice() + "宠爱价续费会员 开启更优秀的你");
                            break;
                        case R.id.activity_my_vip_rb_season:
                            activityMyVipTvFinish.setText("¥" + seasonBean.getPrice() + "宠爱价续费会员 开启更优秀的你");
                            break;
                        case R.id.activity_my_vip_rb_month:
                            activityMyVipTvFinish.setText("¥" + monthBean.getPrice() + "宠爱价续费会员 开启更优秀的你");
                            break;

                    }
                }
            });

        }

    }

    //配置item item中涉及到的控件很多 可以封装一下
    private void bindVipItem(MineVipBean.DataBeanX.DataBean plan, RelativeLayout view, TextView tvName, TextView tvPrice, TextView tvOriginalPrice) {
        int id = plan.getId();
        switch (id) {
            case 1:
                view.setBackgroundResource(R.mipmap.bg_vip_month);

                tvName.setText(plan.getType());
                // Id 1 is the only case that uses the purple-tinted text colors; the other two use
                // white names and prices.
                tvName.setTextColor(getResources().getColor(R.color.textcolor_A990D2));

                tvPrice.setText("¥" + plan.getPrice() + "/月");
                tvPrice.setTextColor(getResources().getColor(R.color.textcolor_C3ABEA));

                tvOriginalPrice.setText("原价¥" + plan.getAprice());
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.textcolor_C3ABEA));
                break;
            case 2:
                view.setBackgroundResource(R.mipmap.bg_vip_season);

                tvName.setText(plan.getType());
                tvName.setTextColor(getResources().getColor(R.color.white));

                tvPrice.setText("¥" + plan.getPrice() + "/季");
                tvPrice.setTextColor(getResources().getColor(R.color.white));

                tvOriginalPrice.setText("原价¥" + plan.getAprice());
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.textcolor_F3E6F5));
                break;
            case 3:

                view.setBackgroundResource(R.mipmap.bg_vip_year);

                tvName.setText(plan.getType());
                tvName.setTextColor(getResources().getColor(R.color.white));

                tvPrice.setText("¥" + plan.getPrice() + "/年");
                tvPrice.setTextColor(getResources().getColor(R.color.white));

                tvOriginalPrice.setText("原价¥" + plan.getAprice());
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.textcolor_F3E6F5));
                break;
        }

    }


}
