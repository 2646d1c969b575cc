package com.elrilin.fairy.diyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.VersionEntity;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.feature.manager.AppUtils;

@SuppressLint("InflateParams")
public class IVersionDialog extends LinearLayout{


    private Context context;
    private View view;
    private LinearLayout outsideLayout;
    private LinearLayout closeLayout;
    private TextView  okView,content;
    private TextView messageView;


    public IVersionDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public IVersionDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // The view starts GONE, so it takes no space until showVersion makes it visible.
        setVisibility(GONE);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_version, this);
        outsideLayout = view.findViewById(R.id.outSide);
        messageView = view.findViewById(R.id.message);
        content = view.findViewById(R.id.content);
        closeLayout = view.findViewById(R.id.close);
        okView = view.findViewById(R.id.ok);
        initListener();
    }

    private void initListener(){
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
            }
        });
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket();
            }
        });
        // Returning true consumes every touch on the outer area, so views underneath cannot be
        // tapped while the prompt is shown.
        outsideLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void openMarket(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="+ MyApp.getContext().getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            openMarketFallback();
        }

    }
    private void openMarketFallback(){
        try {
            Uri uri = Uri.parse("market://details?id="+MyApp.getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.tencent.android.qqdownloader");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            AppUtils.showToast("请下载应用宝");
        }
    }

    @SuppressLint("SetTextI18n")
    public void showVersion(VersionEntity versionEntity){
        // A null entity leaves the prompt hidden and its texts unchanged.
        if(versionEntity!=null){
            messageView.setText("新版本" + versionEntity.versions+"全新上线了");
            content.setText(versionEntity.content);
            setVisibility(VISIBLE);
        }
    }
}
