/*
 * Shows a bottom sheet with camera, album and cancel choices over a dimmed activity, and reports
 * the choice to a PickerListener. The constructor inflates the layout into an inner PopupWindow,
 * dims the host window, shows the popup at once and wires the three items to onClick. Dismissing
 * the popup restores full brightness. The context must be an Activity, and setListener must be
 * called before the user taps camera or album.
 */
package com.elrilin.fairy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrilin.fairy.R;

public class AvatarPickerPopup extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    /**
     * The popup that is actually displayed and dismissed. All show and dismiss calls go to it
     * rather than to this object.
     */
    private PopupWindow popupWindow;
    private PickerListener listener;

    public AvatarPickerPopup(Context context, View root) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.fragment_mine_popupwindow_layout,null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background lets touches outside the popup dismiss it, which in turn runs the
        // dismiss listener that undoes the dimming.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        // Dims the whole activity window to 60% opacity while the popup is open.
        lp.alpha = 0.6f;
        ((Activity)mContext).getWindow().setAttributes(lp);
        // 在参照View所在窗口的底部显示popupWindow，无偏移
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);

        TextView cameraOfPopup = popupView.findViewById(R.id.fragment_mine_popupwindow_camera);
        TextView albumOfPopup = popupView.findViewById(R.id.fragment_mine_popupwindow_album);
        TextView cancelOfPopup = popupView.findViewById(R.id.fragment_mine_popupwindow_cancel);
        cameraOfPopup.setOnClickListener(this);
        albumOfPopup.setOnClickListener(this);
        cancelOfPopup.setOnClickListener(this);
        // 监听窗口的消失事件，使得消失后背景亮度复原
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity)mContext).getWindow().setAttributes(lp);
            }
        });
    }

    public interface PickerListener {
        void onCameraPicked();
        void onAlbumPicked();
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            // Camera and album notify the listener before dismissing, so the listener must already
            // be set when either is tapped.
            case R.id.fragment_mine_popupwindow_camera:
                listener.onCameraPicked();
                popupWindow.dismiss();
                break;
            case R.id.fragment_mine_popupwindow_album:
                listener.onAlbumPicked();
                popupWindow.dismiss();
                break;
            case R.id.fragment_mine_popupwindow_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }
}
