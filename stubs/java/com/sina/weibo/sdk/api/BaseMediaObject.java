package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Sina Weibo SDK 4.x {@code api.BaseMediaObject}: the fields a shared object carries.
 */
public abstract class BaseMediaObject {

    public String actionUrl;
    public String title;
    public String description;
    public byte[] thumbData;

    /** Keeps the thumbnail as JPEG bytes, as the message sent to Weibo does. */
    public void setThumbImage(Bitmap bitmap) {
        thumbData = toJpeg(bitmap);
    }

    static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
