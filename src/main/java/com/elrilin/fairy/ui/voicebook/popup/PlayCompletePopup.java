/*
 * Shows a centered popup, inflated from a layout with a share button and a close button, and dims
 * the host activity while it is open. The constructor inflates the view, builds and shows an inner
 * PopupWindow over the anchor, then wires the buttons. That order matters because show and the
 * listeners read fields that initView sets. Tapping share marks the popup as shared, calls the
 * ShareListener and dismisses. The dismiss handler restores full brightness only when share was
 * not used. The context must be an Activity.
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
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elrilin.fairy.R;

public class PlayCompletePopup extends PopupWindow {
    private static final String TAG = "CreateCompetitionPopupWindow";
    private ShareListener shareListener;
    private PopupWindow popupWindow;
    private View view;
    private ImageView shareButton;
    private Context context;
    private ImageView closeButton;
    /**
     * Set by the share button before it dismisses, so the dismiss listener can tell a share apart
     * from a close, an outside tap or the back key.
     */
    private boolean shared = false;

    /**
     * The popup is already on screen when the constructor returns, so setShareListener has to be
     * called straight after construction, before the user can tap share; otherwise the share click
     * throws a NullPointerException.
     */
    public PlayCompletePopup(@NonNull Context context, View anchor) {
        super(context);
        this.context = context;
        initView();
        show(anchor);
        initListener();
    }

    private void initListener() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so the dismiss listener already sees it when it runs.
                shared = true;
                shareListener.onShare();
                popupWindow.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_pupopwindow_play_complete, null);
        shareButton = view.findViewById(R.id.iv_share);
        closeButton = view.findViewById(R.id.iv_close);
    }

    private void show(View anchor) {
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus, a background and outside touch together let a tap outside the popup or the back
        // key close it, and that also runs the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Lowers the activity window alpha to 0.6 while the popup shows; the cast throws
        // ClassCastException if the context is not an Activity.
        WindowManager.LayoutParams params = ((Activity) context).getWindow()
                .getAttributes();
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);

        // Placed in the center of the window that holds anchor; the 0, 0 offsets add no shift.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // the window stays dimmed when the share button closed the popup
                if (!shared) {
                    WindowManager.LayoutParams params = ((Activity) context).getWindow()
                            .getAttributes();
                    params.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(params);
                }

            }
        });
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public interface ShareListener {
        void onShare();
    }
}
