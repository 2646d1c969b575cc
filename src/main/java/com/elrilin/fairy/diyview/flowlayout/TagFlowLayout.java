/*
 * Builds its children from a TagAdapter: setAdapter clears the old views, then for each item makes
 * a view, attaches a click listener that reports the view, its position and this layout, and adds
 * it.
 */
package com.elrilin.fairy.diyview.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：由 TagAdapter 生成标签，点击回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        // Views are built only here, so later changes to the adapter's data show only after
        // setAdapter runs again.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setAdapter still gets
                    // clicks; its boolean result is ignored.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
