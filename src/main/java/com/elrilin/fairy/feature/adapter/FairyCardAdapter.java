/*
 * Shows picture cards, each an image inside a CardView, and passes taps to an optional listener
 * instead of opening a screen itself. bindFairyCard sets the image focus point, loads the card's
 * picture, and sets the card's gravity and side margin from whether its position is even or odd.
 * The top spacer shows only at positions 0 and 1. The click listener is read at tap time, so
 * setClickListener can be called before or after binding.
 */
package com.elrilin.fairy.feature.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.FairyCardEntity;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

/**
 * 卡片列表适配器
 */
@SuppressLint("InflateParams")
public class FairyCardAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<FairyCardEntity> list;
    /**
     * This field may stay null, and taps are then ignored.
     */
    private OnFairyCardClickListener clickListener;

    public void setClickListener(OnFairyCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public FairyCardAdapter(Context context, ArrayList<FairyCardEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFairyCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFairyCard((FairyCardViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    public FairyCardViewHolder createFairyCardViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fairy_card, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FairyCardViewHolder(view);
    }

    public void bindFairyCard(@NonNull FairyCardViewHolder holder, int position) {
        // Positions 0 and 1 show the spacer, and every later position hides it. The value is set
        // on every bind because recycled holders keep their old visibility.
        holder.marginTopView.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
        {
            // control top
            PointF pointF = new PointF(0.5f, 0f);
            GenericDraweeHierarchy hierarchy = holder.image.getHierarchy();
            hierarchy.setActualImageFocusPoint(pointF);
        }
        final FairyCardEntity card = list.get(position);
        holder.image.setImageURI(card.pic);
        // This cast requires the CardView's parent in adapter_fairy_card to be a LinearLayout. lp
        // is the card's own params object and is reused across binds.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
        // Even positions align to the end with 5dp on the right, and odd positions align to the
        // start with 5dp on the left. For example, position 4 gets END and position 5 gets START.
        // Both branches write the gravity and all four margins, so a recycled card drops the side
        // it had before.
        if (position % 2 == 0) {
            lp.gravity = Gravity.END;
            lp.setMargins(0, 0, AppUtils.dp2px(5.0f), 0);
            holder.cardView.setLayoutParams(lp);
        } else {
            lp.gravity = Gravity.START;
            lp.setMargins(AppUtils.dp2px(5.0f), 0, 0, 0);
            holder.cardView.setLayoutParams(lp);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the card is tapped, so one set after binding still
                // receives the tap.
                if (clickListener != null) {
                    clickListener.onFairyCardClick(card);
                }
            }
        });
    }


    class FairyCardViewHolder extends RecyclerView.ViewHolder {

        private TextView marginTopView;
        private SimpleDraweeView image;
        private CardView cardView;

        public FairyCardViewHolder(View view) {
            super(view);
            marginTopView = view.findViewById(R.id.marginTop);
            image = view.findViewById(R.id.image);
            cardView = view.findViewById(R.id.card);
        }
    }

    /**
     * The implementation receives the entity of the tapped card and is registered through
     * setClickListener.
     */
    public interface OnFairyCardClickListener {
        void onFairyCardClick(FairyCardEntity card);
    }

}
