package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Stand-in for SmartRefreshLayout 1.1.x {@code internal.ArrowDrawable}: an arrow pointing down
 * (a footer turns its view by 180 degrees while pulling up).
 */
public class ArrowDrawable extends PaintDrawable {

    private final Path mPath = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        float stroke = Math.max(1f, w / 8f);
        mPath.reset();
        // shaft
        mPath.addRect(b.left + (w - stroke) / 2f, b.top, b.left + (w + stroke) / 2f, b.top + h * 0.8f, Path.Direction.CW);
        // head
        mPath.moveTo(b.left, b.top + h * 0.5f);
        mPath.lineTo(b.left + w / 2f, b.bottom);
        mPath.lineTo(b.right, b.top + h * 0.5f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
