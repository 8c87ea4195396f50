/*
 * Binds NightLightTriggerActivity's views the ButterKnife way. The constructor looks up the four
 * annotated views under a root view and assigns them to the activity's fields. It then attaches a
 * debouncing click listener to the title-left, title-right and effective-period layouts, and each
 * listener forwards to onViewClicked. The three clickable views are kept so unbind can detach
 * their listeners. The lookups are required ones, so a layout missing any of these ids fails at
 * bind time rather than later.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;

public class NightLightTriggerActivity_ViewBinding implements Unbinder {
  private NightLightTriggerActivity target;

  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewEffectiveTimePeriod;

  @UiThread
  public NightLightTriggerActivity_ViewBinding(NightLightTriggerActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NightLightTriggerActivity_ViewBinding(final NightLightTriggerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xrvNlightTriggerDevice = Utils.findRequiredViewAsType(source, R.id.xrv_nlight_trigger_device, "field 'xrvNlightTriggerDevice'", XRecyclerView.class);
    target.tvEffectiveTimePeriodDetail = Utils.findRequiredViewAsType(source, R.id.tv_effective_time_period_detail, "field 'tvEffectiveTimePeriodDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effective_time_period, "method 'onViewClicked'");
    viewEffectiveTimePeriod = view;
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
    NightLightTriggerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity
    // once unbinding is done.
    target.tvTitleRight = null;
    target.tvTitle = null;
    target.xrvNlightTriggerDevice = null;
    target.tvEffectiveTimePeriodDetail = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewEffectiveTimePeriod.setOnClickListener(null);
    viewEffectiveTimePeriod = null;
  }
}
