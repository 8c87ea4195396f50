/*
 * Binds TimerListActivity's title text, title-right text, swipe-refresh layout, recycler view and
 * empty-state layout from a root view into the activity's fields. It also wires the two title-bar
 * containers so that a click on either reaches the activity's single onViewClicked. Each lookup
 * uses Utils.findRequiredView, which throws if the id is missing from the layout. unbind clears
 * the fields and listeners, and it may run only once per binding.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class TimerListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private TimerListActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View llTitleLeft;

  private View llTitleRight;

  @UiThread
  public TimerListActivity_ViewBinding(TimerListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerListActivity_ViewBinding(final TimerListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.srlAlarmList = Utils.findRequiredViewAsType(source, R.id.srl_alarm_list, "field 'srlAlarmList'", MySwipeRefreshLayout.class);
    target.xrvAlarmList = Utils.findRequiredViewAsType(source, R.id.rv_alarm_list, "field 'xrvAlarmList'", RecyclerView.class);
    target.llNoTimer = Utils.findRequiredViewAsType(source, R.id.ll_no_timer, "field 'llNoTimer'", LinearLayout.class);
    // Both containers route to the same method, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeft = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the first one
    // is handled, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    llTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.srlAlarmList = null;
    target.xrvAlarmList = null;
    target.llNoTimer = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer hold the activity.
    llTitleLeft.setOnClickListener(null);
    llTitleLeft = null;
    llTitleRight.setOnClickListener(null);
    llTitleRight = null;
  }
}
