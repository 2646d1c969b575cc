/*
 * Two-button confirm popup: the constructor inflates the layout once and wires both buttons, and
 * each show call sets the three texts, dims the activity window to alpha 0.6 and centres the popup
 * over the anchor's window. Either button closes it, and only the confirm button then calls the
 * listener; however it closes, the dismiss listener sets alpha back to 1.0.
 */
package com.elrilin.fairy.diyview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrilin.fairy.R;

/**
 * 描述：取消 / 确认 两个按钮的弹窗
 */
public class ConfirmDialog {

    private Activity activity;
    private View anchor;
    private PopupWindow popupWindow;
    private TextView titleView;
    private TextView cancelView;
    private TextView sureView;

    //确认按钮点击监听
    private ConfirmListener confirmListener;

    public ConfirmDialog(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_two_pupopwindow_dialog, null);
        titleView = view.findViewById(R.id.tv_title);
        cancelView = view.findViewById(R.id.tv_cancel);
        sureView = view.findViewById(R.id.tv_sure);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, a background and outside touch together let a tap outside or the back key close
        // the popup, and that also runs the alpha reset.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the listener runs, so whatever
                // the listener opens sees an undimmed window.
                popupWindow.dismiss();
                // With no listener set, confirm only closes the popup.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public void show(String message, String cancel, String confirm) {
        titleView.setText(message);
        cancelView.setText(cancel);
        sureView.setText(confirm);
        setWindowAlpha(0.6f);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not of the popup, and that is how the
        // background gets dimmed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
