/*
 * A confirmation popup with a title and one confirm button, shown as soon as it is constructed.
 * The constructor inflates the layout, opens an inner PopupWindow centered over the given view
 * while dimming the host activity's window, and then wires the confirm button. show only fills in
 * the texts of the popup that is already on screen.
 */
package com.elrilin.fairy.diyview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrilin.fairy.R;

/**
 * 描述：消息确认弹窗
 */
public class MessageDialog extends PopupWindow {

    private static final String TAG = "CreateCompetitionPopupWindow";
    private Context context;
    private View view;
    private TextView sureView;
    private TextView tv_title;
    /**
     * The popup actually displayed and dismissed; it holds the inflated view.
     */
    private PopupWindow popupWindow;

    //确认按钮点击监听
    private OnConfirmListener confirmListener;

    public MessageDialog(@NonNull Context context, View view) {
        super(context);
        this.context = context;
        initView();
        showPopupWindow(view);
        initListener();
    }

    private void initListener(){
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // confirmListener is called without a null check, so setOnConfirmListener must be
                // called before the button can be tapped. The popup is dismissed after the
                // callback returns.
                confirmListener.onConfirm();
                popupWindow.dismiss();
            }
        });
    }

    private void initView(){
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.view_one_pupopwindow_dialog,null);
        sureView = view.findViewById(R.id.tv_sure);
        tv_title = view.findViewById(R.id.tv_title);
    }

    public void show(String message,String confirmMessage){
        tv_title.setText(message);
        sureView.setText(confirmMessage);
    }

    private void showPopupWindow(View view){
        popupWindow = new PopupWindow(this.view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background lets a tap outside or the back key
        // dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The context must be an Activity because of this cast. Alpha 0.6 dims the whole window
        // behind the popup, and the dismiss listener below sets it back to 1.0 however the popup
        // closes.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context)
                        .getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    public interface OnConfirmListener{
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }
}
