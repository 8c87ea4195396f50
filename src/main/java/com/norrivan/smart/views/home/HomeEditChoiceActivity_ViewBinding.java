/*
 * Binds HomeEditChoiceActivity's title, swipe layout and recycler fields by view id, and routes
 * clicks on the left title area to onViewClicked. unbind undoes both steps.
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

public class HomeEditChoiceActivity_ViewBinding implements Unbinder {
  private HomeEditChoiceActivity target;

  private View titleLeftView;

  @UiThread
  public HomeEditChoiceActivity_ViewBinding(HomeEditChoiceActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeEditChoiceActivity_ViewBinding(final HomeEditChoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlHomeEditList = Utils.findRequiredViewAsType(source, R.id.srl_home_edit_list, "field 'srlHomeEditList'", SwipeRefreshLayout.class);
    target.xrvHomeEditList = Utils.findRequiredViewAsType(source, R.id.xrv_home_edit_list, "field 'xrvHomeEditList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to the activity.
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
    HomeEditChoiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.srlHomeEditList = null;
    target.xrvHomeEditList = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
