/*
 * Connects NightLightActivity's fields to views in its layout and sends clicks on four views to
 * its onViewClicked, using ButterKnife helpers. The constructor does every lookup at once, and
 * unbind clears the fields and listeners and may run only once.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.SwitchButton;

public class NightLightActivity_ViewBinding implements Unbinder {
  private NightLightActivity target;

  private View viewTitleLeft;
  private View viewSwNightLight;
  private View viewLightTriggerDevice;
  private View viewLightDelaySet;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole window.
   */
  @UiThread
  public NightLightActivity_ViewBinding(NightLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NightLightActivity_ViewBinding(final NightLightActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    View view;
    // The switch gets both its field and a click listener; the debouncing listener drops a click
    // that comes right after another.
    view = Utils.findRequiredView(source, R.id.sw_night_light, "field 'swNightLight' and method 'onViewClicked'");
    target.swNightLight = Utils.castView(view, R.id.sw_night_light, "field 'swNightLight'", SwitchButton.class);
    viewSwNightLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_light_trigger_device, "field 'llLightTriggerDevice' and method 'onViewClicked'");
    target.llLightTriggerDevice = Utils.castView(view, R.id.ll_light_trigger_device, "field 'llLightTriggerDevice'", LinearLayout.class);
    viewLightTriggerDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLightDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_light_delay_time, "field 'tvLightDelayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_light_delay_set, "field 'llLightDelaySet' and method 'onViewClicked'");
    target.llLightDelaySet = Utils.castView(view, R.id.ll_light_delay_set, "field 'llLightDelaySet'", LinearLayout.class);
    viewLightDelaySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row has no field, only a listener, so its view is kept here just so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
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
    NightLightActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.rlTitleBg = null;
    target.swNightLight = null;
    target.llLightTriggerDevice = null;
    target.tvLightDelayTime = null;
    target.llLightDelaySet = null;

    // Listeners are removed so the views stop referring to the activity through the anonymous
    // classes that capture target.
    viewSwNightLight.setOnClickListener(null);
    viewSwNightLight = null;
    viewLightTriggerDevice.setOnClickListener(null);
    viewLightTriggerDevice = null;
    viewLightDelaySet.setOnClickListener(null);
    viewLightDelaySet = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
