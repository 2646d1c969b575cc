/*
 * Card overlay inflated from a layout into itself: showCard keeps the card, loads its picture and
 * becomes visible, dismiss hides it, and both report the change to the listener. The share button
 * passes the current card's id and picture URL to the listener.
 */
package com.elrilin.fairy.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.FairyCardEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 仙女卡大图浮层
 */
public class IFairyCardDialog extends FrameLayout {

    private SimpleDraweeView image;
    private CardDialogListener listener;
    private FairyCardEntity card;

    public IFairyCardDialog(Context context) {
        this(context, null);
    }

    public IFairyCardDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dialog_fairy_card, this);
        image = findViewById(R.id.image);
        // Returning true consumes every touch on outSide, so taps there neither reach views
        // beneath nor close the overlay.
        findViewById(R.id.outSide).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        findViewById(R.id.share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: before the first showCard, card is null and a share tap
                // does nothing.
                if (listener != null && card != null) {
                    listener.onShareClick(card.id, card.pic);
                }
            }
        });
    }

    /**
     * The one listener receives both the visibility changes and the share clicks.
     */
    public void setOnShowListener(CardDialogListener listener) {
        this.listener = listener;
    }

    public void showCard(FairyCardEntity card) {
        this.card = card;
        image.setImageURI(card.pic);
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onVisibilityChanged(VISIBLE);
        }
    }

    public void dismiss() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onVisibilityChanged(GONE);
        }
    }

    public interface CardDialogListener {
        void onVisibilityChanged(int visibility);

        void onShareClick(int id, String url);
    }
}
