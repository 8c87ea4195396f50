/*
 * Looks up the five views that AutoConditionsActivity uses in its layout and assigns them to the
 * activity's fields. Two more views, the timer row and the title back button, get debounced
 * listeners that forward clicks to onViewClicked. Neither of those two has a field in the
 * activity. unbind clears the fields and both listeners, and throws if it is called a second time.
 * A missing required view makes the constructor throw with a message naming the field or method.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class AutoConditionsActivity_ViewBinding implements Unbinder {
  private AutoConditionsActivity target;

  /**
   * The timer row and back button have no activity field, so these references exist only so unbind
   * can detach their listeners.
   */
  private View llTimerSelectView;

  private View llTitleLeftView;

  @UiThread
  public AutoConditionsActivity_ViewBinding(AutoConditionsActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoConditionsActivity_ViewBinding(final AutoConditionsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.xrvdConditions = Utils.findRequiredViewAsType(source, R.id.xrv_auto_dconditions_list, "field 'xrvdConditions'", XRecyclerView.class);
    target.srlConditonList = Utils.findRequiredViewAsType(source, R.id.srl_conditions_list, "field 'srlConditonList'", MySwipeRefreshLayout.class);
    target.ivSelectRight = Utils.findRequiredViewAsType(source, R.id.iv_selcect_right, "field 'ivSelectRight'", ImageView.class);
    // Method-only binding: the view is not cast or stored on the activity, just found and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_timer_select, "method 'onViewClicked'");
    llTimerSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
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
    AutoConditionsActivity target = this.target;
    // The local copy plus the null check make a second unbind fail loudly rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.xrvdConditions = null;
    target.srlConditonList = null;
    target.ivSelectRight = null;

    // Removing the listeners drops their captured reference to the activity.
    llTimerSelectView.setOnClickListener(null);
    llTimerSelectView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
