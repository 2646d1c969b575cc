/*
 * Glide bitmap transformation that redraws an image with rounded corners, using a radius given in
 * dp. transform copies the source through a clamped shader into a bitmap of the same size and
 * draws one rounded rectangle, which leaves the corners transparent. getId names the result by its
 * radius.
 */
package com.elrilin.fairy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * 圆角半径
     */
    private float radius = 0f;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        super();
        // Converts dp to pixels with the system density. For example, 4 dp at density 3.0 gives a
        // 12 px radius.
        radius =  Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output keeps the source's own size.
        return toRoundedBitmap(pool, toTransform);
    }

    private Bitmap toRoundedBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        } else {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Reuses a pooled ARGB_8888 bitmap of the same size when one is available, and
            // otherwise allocates one.
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            Shader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            return bitmap;
        }
    }

    public String getId() {
        // Rounds the radius, so radii that differ by under half a pixel share an id.
        return this.getClass().getName()+Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
