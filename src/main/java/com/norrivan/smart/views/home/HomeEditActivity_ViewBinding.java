/*
 * Links HomeEditActivity's annotated fields to views found by id under a source view, and sends
 * clicks on ll_title_left to onViewClicked through a debouncing listener. unbind nulls those
 * fields, removes the listener and can run only once.
 */
package com.norrivan.smart.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;

public class HomeEditActivity_ViewBinding implements Unbinder {
  private HomeEditActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view7f080236;

  @UiThread
  public HomeEditActivity_ViewBinding(HomeEditActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeEditActivity_ViewBinding(final HomeEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has another type, so the
    // layout must contain all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlHomeUserList = Utils.findRequiredViewAsType(source, R.id.srl_home_user_list, "field 'srlHomeUserList'", SwipeRefreshLayout.class);
    target.xrvHomeUserList = Utils.findRequiredViewAsType(source, R.id.xrv_home_user_list, "field 'xrvHomeUserList'", XRecyclerView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    view7f080236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEditActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.srlHomeUserList = null;
    target.xrvHomeUserList = null;
    target.tvTitleRight = null;
    target.tvTitleLeft = null;

    view7f080236.setOnClickListener(null);
    view7f080236 = null;
  }
}
