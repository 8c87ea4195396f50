/*
 * Wires a plug detail activity to its layout by assigning seventeen view fields and attaching
 * click listeners to seven views. Every listener forwards to the single target.onViewClicked,
 * which tells the sources apart by the clicked view. The binding keeps its own reference to each
 * clicked view so that unbind can detach the listeners later. Bind happens once, in the
 * constructor. unbind reverses it by clearing the fields, then removing each listener.
 */
package com.norrivan.smart.views.device;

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

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CountdownTextView;

public class PlugDetailActivity_ViewBinding implements Unbinder {
  private PlugDetailActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the click listener from the
   * same view it was set on.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View btnDeviceDetailSwitchView;

  private View llTitleRight0View;

  private View llTitleRight1View;

  private View llPlugDetailCountdownView;

  private View llPlugDetailAlarmView;

  @UiThread
  public PlugDetailActivity_ViewBinding(PlugDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this works only after the activity's
    // content view has been set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlugDetailActivity_ViewBinding(final PlugDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // The description names both the field and the method, so a missing view produces an error
    // message covering both bindings.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    // castView checks that the view found above is a LinearLayout before it is assigned, and
    // throws with the given description if it is not.
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops further clicks until it re-arms on a later main-thread pass,
    // so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked can switch on its id to decide what to do.
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleRight0 = Utils.findRequiredViewAsType(source, R.id.iv_title_right0, "field 'ivTitleRight0'", ImageView.class);
    target.ivTitleRight1 = Utils.findRequiredViewAsType(source, R.id.iv_title_right1, "field 'ivTitleRight1'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlugDetailBg = Utils.findRequiredViewAsType(source, R.id.iv_plug_detail_bg, "field 'ivPlugDetailBg'", ImageView.class);
    target.tvDeviceControlName = Utils.findRequiredViewAsType(source, R.id.tv_device_control_name, "field 'tvDeviceControlName'", TextView.class);
    target.tvDeviceControlState = Utils.findRequiredViewAsType(source, R.id.tv_device_control_state, "field 'tvDeviceControlState'", TextView.class);
    target.ctvDeviceControlCountdownTime = Utils.findRequiredViewAsType(source, R.id.ctv_device_control_countdown_time, "field 'ctvDeviceControlCountdownTime'", CountdownTextView.class);
    target.rlDeviceDetailBg = Utils.findRequiredViewAsType(source, R.id.rl_device_detail_bg, "field 'rlDeviceDetailBg'", RelativeLayout.class);
    target.llDeviceDetailBgC = Utils.findRequiredViewAsType(source, R.id.ll_device_detail_bgC, "field 'llDeviceDetailBgC'", LinearLayout.class);
    target.tvRomVersion = Utils.findRequiredViewAsType(source, R.id.tv_rom_version, "field 'tvRomVersion'", TextView.class);
    target.llNormalPlug = Utils.findRequiredViewAsType(source, R.id.ll_normal_plug, "field 'llNormalPlug'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_device_detail_switch, "field 'btnDeviceDetailSwitch' and method 'onViewClicked'");
    target.btnDeviceDetailSwitch = Utils.castView(view, R.id.btn_device_detail_switch, "field 'btnDeviceDetailSwitch'", ImageView.class);
    btnDeviceDetailSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_title_right0 gets no field on the target, only a click listener; the same holds for the
    // three views bound after it.
    view = Utils.findRequiredView(source, R.id.ll_title_right0, "method 'onViewClicked'");
    llTitleRight0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right1, "method 'onViewClicked'");
    llTitleRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plug_detail_countdown, "method 'onViewClicked'");
    llPlugDetailCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plug_detail_alarm, "method 'onViewClicked'");
    llPlugDetailAlarmView = view;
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
    PlugDetailActivity target = this.target;
    // Prevents a double unbind; target is nulled before anything else, so a repeated call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.ivTitleRight0 = null;
    target.ivTitleRight1 = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitle = null;
    target.ivPlugDetailBg = null;
    target.tvDeviceControlName = null;
    target.tvDeviceControlState = null;
    target.ctvDeviceControlCountdownTime = null;
    target.rlDeviceDetailBg = null;
    target.llDeviceDetailBgC = null;
    target.tvRomVersion = null;
    target.llNormalPlug = null;
    target.btnDeviceDetailSwitch = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    btnDeviceDetailSwitchView.setOnClickListener(null);
    btnDeviceDetailSwitchView = null;
    llTitleRight0View.setOnClickListener(null);
    llTitleRight0View = null;
    llTitleRight1View.setOnClickListener(null);
    llTitleRight1View = null;
    llPlugDetailCountdownView.setOnClickListener(null);
    llPlugDetailCountdownView = null;
    llPlugDetailAlarmView.setOnClickListener(null);
    llPlugDetailAlarmView = null;
  }
}
