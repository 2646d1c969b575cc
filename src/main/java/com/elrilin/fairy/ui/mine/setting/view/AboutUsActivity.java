/*
 * Shows a static about page with the app's version name. Views are bound with ButterKnife in
 * initView. In initData, the version text is set and a bundled script font is applied to six text
 * views. Four of those views also get their first two characters recolored. The binding is
 * released in onDestroy, which clears the bound view fields.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToolbarUtil;
import com.elrilin.fairy.feature.manager.AppUtils;

public class AboutUsActivity extends CActivity {

    @BindView(R.id.activity_about_us_text1)
    TextView activityAboutUsText1;
    @BindView(R.id.activity_about_us_text2)
    TextView activityAboutUsText2;
    @BindView(R.id.activity_about_us_text3)
    TextView activityAboutUsText3;
    @BindView(R.id.activity_about_us_text4)
    TextView activityAboutUsText4;
    @BindView(R.id.activity_about_us_text5)
    TextView activityAboutUsText5;
    @BindView(R.id.activity_about_us_text6)
    TextView activityAboutUsText6;
    @BindView(R.id.activity_about_us_version)
    TextView activityAboutUsVersion;
    /**
     * Holds the binding made in initView; it is needed to release the view references in
     * onDestroy.
     */
    private Unbinder bind;
    private ToolbarUtil toolbarutil;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // Binding must come first: every TextView field stays null until this call fills it from
        // the layout.
        bind = ButterKnife.bind(this);

        StatusBarUtils.prepare(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        // The helper is kept in a field only to hold it; it sets up the toolbar and its title
        // string in its constructor.
        toolbarutil = new ToolbarUtil(this, R.id.activity_about_us_toolbar, R.id.activity_about_us_toolbar_title, R.string.activity_about_us_toolbar_title, 0);

    }

    @Override
    protected void initData() {
        // For example, a version name of 1.2.0 is shown as "v 1.2.0", with a space after the
        // prefix.
        String version = AppUtils.getVersionName();
        activityAboutUsVersion.setText("v " + version);
        applyCustomFonts();
    }

    /**
     * Relies on the views already being bound and on each text view's layout text; a font asset
     * missing from the APK makes createFromAsset throw at runtime.
     */
    private void applyCustomFonts() {
        // The typeface is created once and shared by all six views, not loaded per view.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/kaiti.TTF");
        activityAboutUsText1.setTypeface(typeface);

        activityAboutUsText2.setTypeface(typeface);
        // The builder copies the current text so a span can be added; setText with the builder
        // puts the styled copy back on the view.
        SpannableStringBuilder text2 = new SpannableStringBuilder(activityAboutUsText2.getText());
        // The span covers indexes 0 to 2, meaning the first two characters. For example, in a text
        // "AB: details", only "AB" gets the color. A text shorter than two characters makes
        // setSpan throw IndexOutOfBoundsException.
        text2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor_A990D2)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        activityAboutUsText2.setText(text2);

        activityAboutUsText3.setTypeface(typeface);
        SpannableStringBuilder text3 = new SpannableStringBuilder(activityAboutUsText3.getText());
        text3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor_A990D2)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        activityAboutUsText3.setText(text3);

        activityAboutUsText4.setTypeface(typeface);
        SpannableStringBuilder text4 = new SpannableStringBuilder(activityAboutUsText4.getText());
        text4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor_A990D2)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        activityAboutUsText4.setText(text4);

        activityAboutUsText5.setTypeface(typeface);
        SpannableStringBuilder text5 = new SpannableStringBuilder(activityAboutUsText5.getText());
        text5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor_A990D2)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        activityAboutUsText5.setText(text5);

        // The first and sixth texts get only the font, with no colored prefix.
        activityAboutUsText6.setTypeface(typeface);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound fields, so no view may be touched after this point. bind is null
        // if initView never ran.
        bind.unbind();
    }
}
