/*
 * Binds AutoExecutionsActivity's annotated view fields and its onViewClicked handler to views in
 * the inflated layout. ButterKnife.bind(activity) finds this class by its name and uses the
 * one-argument constructor, which searches the window's decor view. Each view is looked up by id,
 * and the lookup fails with a message naming the field or method if the view is missing or of the
 * wrong type. unbind nulls every field it set, detaches both click listeners, and can succeed only
 * once.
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

public class AutoExecutionsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the binding as already released.
   */
  private AutoExecutionsActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View llTimerSelectView;

  private View llTitleLeftView;

  @UiThread
  public AutoExecutionsActivity_ViewBinding(AutoExecutionsActivity target) {
    // Resolves ids against the whole window, so every view must be present once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoExecutionsActivity_ViewBinding(final AutoExecutionsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown if R.id.tv_title is absent or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.xrvdExecution = Utils.findRequiredViewAsType(source, R.id.xrv_auto_dconditions_list, "field 'xrvdExecution'", XRecyclerView.class);
    target.srlExecutionList = Utils.findRequiredViewAsType(source, R.id.srl_conditions_list, "field 'srlExecutionList'", MySwipeRefreshLayout.class);
    target.tvAutoTip = Utils.findRequiredViewAsType(source, R.id.tv_auto_condition_tip, "field 'tvAutoTip'", TextView.class);
    target.tvAutoTimer = Utils.findRequiredViewAsType(source, R.id.tv_auto_timer, "field 'tvAutoTimer'", TextView.class);
    target.ivSelcectRight = Utils.findRequiredViewAsType(source, R.id.iv_selcect_right, "field 'ivSelcectRight'", ImageView.class);
    // This view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_timer_select, "method 'onViewClicked'");
    llTimerSelectView = view;
    // DebouncingOnClickListener drops clicks that follow the first one in quick succession, so a
    // double tap does not open TimeSetActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoExecutionsActivity target = this.target;
    // A second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.xrvdExecution = null;
    target.srlExecutionList = null;
    target.tvAutoTip = null;
    target.tvAutoTimer = null;
    target.ivSelcectRight = null;

    // Removing the listener breaks the link from the view back to the target activity.
    llTimerSelectView.setOnClickListener(null);
    llTimerSelectView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
