package com.elrilin.fairy.ui.mine.collect.view;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and click handlers of RedactMorningActivity; the activity releases it through zL
 * in onDestroy.
 */
public class RedactMorningActivity_ViewBinding implements Unbinder {
  private RedactMorningActivity target;

  private View deleteView;

  private View checkAllView;

  @at
  public RedactMorningActivity_ViewBinding(RedactMorningActivity target) {
    // Looks up views from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public RedactMorningActivity_ViewBinding(final RedactMorningActivity target, View source) {
    this.target = target;

    View view;
    target.text = e_2.b(source, R.id.text, "field 'text'", TextView.class);
    target.activityRedactCollectListenToolbarTitle = e_2.b(source, R.id.activity_redact_today_toolbar_title, "field 'activityRedactCollectListenToolbarTitle'", TextView.class);
    target.activityRedactCollectListenToolbar = e_2.b(source, R.id.activity_redact_today_toolbar, "field 'activityRedactCollectListenToolbar'", Toolbar.class);
    target.view5 = e_2.a(source, R.id.view5, "field 'view5'");
    target.noResultIvInfo = e_2.b(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = e_2.b(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.recycleView = e_2.b(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = e_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view6 = e_2.a(source, R.id.view6, "field 'view6'");
    target.activityRedactCollectListenLlLayout = e_2.b(source, R.id.activity_redact_today_ll_layout, "field 'activityRedactCollectListenLlLayout'", LinearLayout.class);
    // delete is both a field and a click target, so one lookup serves both and is kept for
    // unbinding.
    view = e_2.a(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = e_2.c(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void dK(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // checkAll has no field; only its click listener is bound, and the view is kept so it can be
    // cleared.
    view = e_2.a(source, R.id.checkAll, "method 'onViewClicked'");
    checkAllView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void dK(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @i
  public void zL() {
    // Clearing target first makes a second call fail fast instead of nulling fields twice.
    RedactMorningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.activityRedactCollectListenToolbarTitle = null;
    target.activityRedactCollectListenToolbar = null;
    target.view5 = null;
    target.noResultIvInfo = null;
    target.noResult = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.view6 = null;
    target.activityRedactCollectListenLlLayout = null;
    target.delete = null;

    // Listeners are removed so the views stop calling back into the finished activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
