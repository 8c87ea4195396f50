/*
 * Looks up the AlertTimerActivity layout's thirteen views by resource id and assigns them to the
 * activity's fields. Five of them get a click listener that forwards to the activity's single
 * onViewClicked handler. unbind undoes both steps and can run only once per binding. A required
 * view that is missing, or has the wrong type, makes the constructor throw with a message naming
 * the field.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class AlertTimerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  private AlertTimerActivity target;

  /**
   * Like the other four View fields below, this keeps the clickable view only so that unbind can
   * detach its listener.
   */
  private View llTitleLeftView;

  private View srlZigbeeAlertTimerListView;

  private View xrvZigbeeAlertTimerListView;

  private View llZigbeeAlertTimerNoneView;

  private View tvAlertAddTimerView;

  @UiThread
  public AlertTimerActivity_ViewBinding(AlertTimerActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertTimerActivity_ViewBinding(final AlertTimerActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Clickable views are first fetched as a plain View so that the same reference can be cast to
    // the field type, stored for unbind and given a listener. The description string names both
    // the field and the method, for the error message if the view is absent.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops a further click that arrives before the current one has been
    // posted, so a quick double tap calls onViewClicked once. All five listeners share one
    // handler, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    // The list view is bound like the title button, so taps on the list container itself also
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.xrv_zigbee_alert_timer_list, "field 'xrvZigbeeAlertTimerList' and method 'onViewClicked'");
    target.xrvZigbeeAlertTimerList = Utils.castView(view, R.id.xrv_zigbee_alert_timer_list, "field 'xrvZigbeeAlertTimerList'", XRecyclerView.class);
    xrvZigbeeAlertTimerListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zigbee_alert_timer_none, "field 'llZigbeeAlertTimerNone' and method 'onViewClicked'");
    target.llZigbeeAlertTimerNone = Utils.castView(view, R.id.ll_zigbee_alert_timer_none, "field 'llZigbeeAlertTimerNone'", LinearLayout.class);
    llZigbeeAlertTimerNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alert_add_timer, "field 'tvAlertAddTimer' and method 'onViewClicked'");
    target.tvAlertAddTimer = Utils.castView(view, R.id.tv_alert_add_timer, "field 'tvAlertAddTimer'", TextView.class);
    tvAlertAddTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The swipe layout is bound after the other clickable views; its id is one more case that
    // onViewClicked must handle or ignore.
    view = Utils.findRequiredView(source, R.id.srl_zigbee_alert_timer_list, "field 'srlZigbeeAlertTimerList' and method 'onViewClicked'");
    target.srlZigbeeAlertTimerList = Utils.castView(view, R.id.srl_zigbee_alert_timer_list, "field 'srlZigbeeAlertTimerList'", MySwipeRefreshLayout.class);
    srlZigbeeAlertTimerListView = view;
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
    // Copying to a local and clearing the field first means a repeated call throws
    // IllegalStateException instead of nulling fields a second time.
    AlertTimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected even if the activity object
    // lives on.
    target.tvStatusBar = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitle = null;
    target.rlTitleBg = null;
    target.xrvZigbeeAlertTimerList = null;
    target.llZigbeeAlertTimerNone = null;
    target.tvAlertAddTimer = null;
    target.srlZigbeeAlertTimerList = null;

    // Each anonymous listener captures the activity, so removing it breaks the reference from the
    // view back to the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    xrvZigbeeAlertTimerListView.setOnClickListener(null);
    xrvZigbeeAlertTimerListView = null;
    llZigbeeAlertTimerNoneView.setOnClickListener(null);
    llZigbeeAlertTimerNoneView = null;
    tvAlertAddTimerView.setOnClickListener(null);
    tvAlertAddTimerView = null;
    srlZigbeeAlertTimerListView.setOnClickListener(null);
    srlZigbeeAlertTimerListView = null;
  }
}
