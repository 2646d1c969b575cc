/*
 * EditText subclass with just the two constructors, so it acts like the stock field; the
 * AttributeSet one is what XML inflation calls.
 */
package com.elrilin.fairy.diyview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 意见反馈输入框
 */
public class IEditVIew extends AppCompatEditText {

    public IEditVIew(Context context) {
        super(context);
    }

    public IEditVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
