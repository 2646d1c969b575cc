/*
 * A TextView that, when its last line is ellipsized, rewrites its text so the ellipsis sits just
 * before the text's final character, keeping that character visible.
 */
package com.elrilin.fairy.diyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ITextView extends TextView {
    public ITextView(Context context) {
        super(context);
    }

    public ITextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getLineCount() != 0) {
            if (getLayout() != null) {

                // This runs after the base measure. The width budget is the measured width times
                // the line count, and characters are dropped from the end until text + "..." +
                // last character fits; "abcdefgh" might become "abc...h", for example.
                if (getLayout().getEllipsisCount(this.getLineCount() - 1) != 0) {
                    String text = this.getText().toString();
                    // 获取当前TextView所填充的布局宽度
                    int showDimen = this.getMeasuredWidth() * this.getLineCount();
                    // 获取最后结束字符
                    String lastString = text.substring(text.length() - 1, text.length());

                    while (!text.isEmpty() && getPaint().measureText(text + "..." + lastString) > showDimen) {
                        text = text.substring(0, text.length() - 1);
                    }
                    // set only when the text was trimmed and some of it is left; else the view keeps its own ellipsis
                    if (!text.isEmpty() && text.length() < this.getText().length()) setText(text + "..." + lastString);
                }
            }
        }
    }
}
