/*
 * Shows a centered share sheet with three platform rows and a cancel label, and dims the host
 * activity until it closes. The constructor runs initView to inflate the layout and find the
 * views, then show to build and display an inner PopupWindow over the anchor, then initListener to
 * wire clicks; both later steps need the views from the first. The three rows share this class's
 * onClick, which maps the clicked view id to a SharePlatform and hands it to the listener, while
 * cancel only dismisses. Any dismissal, by cancel, an outside tap or the back key, restores the
 * window alpha to 1. The context must be an Activity.
 */
package com.elrilin.fairy.ui.voicebook.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.share.SharePlatform;

public class SharePopup extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "CreateCompetitionPopupWindow";
    private ShareListener listener;
    private PopupWindow popupWindow;
    private View view;
    private LinearLayout weChatCircleLayout;
    private LinearLayout weChatLayout;
    private LinearLayout weiboLayout;
    private TextView cancelButton;
    private Context context;

    /**
     * Returns with the popup already visible, so setListener must be called before a platform row
     * is tapped, because onClick calls the listener without a null check.
     */
    public SharePopup(@NonNull Context context, View anchor) {
        super(context);
        this.context = context;
        initView();
        show(anchor);
        initListener();
    }

    private void initListener() {
        // These three rows go to onClick below; cancel gets its own listener because it only
        // closes the popup.
        weChatCircleLayout.setOnClickListener(this);
        weChatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_pupopwindow_share, null);
        weChatCircleLayout = view.findViewById(R.id.ll_weichat_circle);
        weChatLayout = view.findViewById(R.id.ll_weichat);
        weiboLayout = view.findViewById(R.id.ll_weibo);
        cancelButton = view.findViewById(R.id.tv_cancel);
    }

    private void show(View anchor) {
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Dims the activity to alpha 0.6; the cast needs an Activity context and throws
        // ClassCastException otherwise.
        WindowManager.LayoutParams params = ((Activity) context).getWindow()
                .getAttributes();
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);

        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

        // Brightness is restored on every dismissal here, with no shared flag as in the completion
        // popup.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow()
                        .getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);

            }
        });
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Choosing a platform reports it to the listener but does not dismiss the popup. Ids other
     * than the three rows match no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weichat_circle:
                listener.onComplete(SharePlatform.WEIXIN_CIRCLE);
                break;
            case R.id.ll_weichat:
                listener.onComplete(SharePlatform.WEIXIN);
                break;
            case R.id.ll_weibo:
                listener.onComplete(SharePlatform.WEIBO);
                break;
        }
    }


    public interface ShareListener {
        void onComplete(SharePlatform platform);
    }
}
