/*
 * Base activity that sets a fixed order for screen setup. After PlayBaseActivity's onCreate it
 * hides the soft keyboard and calls setView, then wires an optional back button and calls findId,
 * setData and setListener. Subclasses provide these steps and provateLayoutId.
 */
package com.elrilin.fairy.zlf.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.PlayBaseActivity;

public abstract class BaseActivity2 extends PlayBaseActivity {
    protected LinearLayout back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setView();
        // baseUi looks up R.id.back after setView, so the back view must already be in the
        // hierarchy by then or the button stays unwired.
        baseUi();
        findId();
        setData();
        setListener();
    }

    private void baseUi() {
        back = findViewById(R.id.back);
        // Layouts without a back view are allowed; when the view is present it finishes the
        // activity.
        if(back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }

    protected abstract void findId();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setListener();

    @Override
    protected abstract int provateLayoutId();

}
