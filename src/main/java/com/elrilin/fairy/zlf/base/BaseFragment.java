/*
 * Base fragment that builds its view in a fixed order inside onCreateView. createView makes the
 * root, initView binds child views to it, then setData and setListener run before the root is
 * returned. Subclasses supply all four steps.
 */
package com.elrilin.fairy.zlf.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    /**
     * Replaced each time onCreateView runs, for example when the fragment's view is rebuilt.
     */
    private View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = createView(inflater);
        initView(rootView);
        setData();
        setListener();
        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater);
    protected abstract void initView(View rootView);
    protected abstract void setData();
    protected abstract void setListener();

}
