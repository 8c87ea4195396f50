/*
 * Binds the views of a light detail screen into a LightDetailActivity and routes clicks on six of
 * them to its single onViewClicked method. The constructor looks up every view by id and stores
 * most of them in the activity's fields. For each clickable view it also keeps the view in a
 * private field of this binding. unbind clears the activity's fields and then uses those kept
 * views to remove the click listeners, so the views no longer reach the activity.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class LightDetailActivity_ViewBinding implements Unbinder {
  private LightDetailActivity target;

  /**
   * Each of these six fields holds a view that received a click listener, so unbind can detach it;
   * they are set only in the constructor.
   */
  private View btnPowerSource;

  private View rgblButtonSource;

  private View flowButtonSource;

  private View whiteButtonSource;

  private View titleLeftSource;

  private View titleRightSource;

  @UiThread
  public LightDetailActivity_ViewBinding(LightDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightDetailActivity_ViewBinding(final LightDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivLightRGBL = Utils.findRequiredViewAsType(source, R.id.iv_light_rgbl, "field 'ivLightRGBL'", ImageView.class);
    target.ivLightFlow = Utils.findRequiredViewAsType(source, R.id.iv_light_flow, "field 'ivLightFlow'", ImageView.class);
    target.ivLightWhite = Utils.findRequiredViewAsType(source, R.id.iv_light_white, "field 'ivLightWhite'", ImageView.class);
    target.tvLightRGBL = Utils.findRequiredViewAsType(source, R.id.tv_light_rgbl, "field 'tvLightRGBL'", TextView.class);
    target.tvLightFlow = Utils.findRequiredViewAsType(source, R.id.tv_light_flow, "field 'tvLightFlow'", TextView.class);
    target.tvLightWhite = Utils.findRequiredViewAsType(source, R.id.tv_light_white, "field 'tvLightWhite'", TextView.class);
    // A clickable view is fetched untyped first and then cast, so the same View can be stored in
    // the field and also given a listener; the description names both the field and the method, so
    // a failed lookup says which binding broke.
    view = Utils.findRequiredView(source, R.id.btn_light_detail_power, "field 'btnLightPower' and method 'onViewClicked'");
    target.btnLightPower = Utils.castView(view, R.id.btn_light_detail_power, "field 'btnLightPower'", Button.class);
    btnPowerSource = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a reset posted through the view runs on the main thread, so a quick double tap fires
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rgbl_button, "field 'llRGBLButton' and method 'onViewClicked'");
    target.llRGBLButton = Utils.castView(view, R.id.ll_rgbl_button, "field 'llRGBLButton'", LinearLayout.class);
    rgblButtonSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flow_button, "field 'llFlowButton' and method 'onViewClicked'");
    target.llFlowButton = Utils.castView(view, R.id.ll_flow_button, "field 'llFlowButton'", LinearLayout.class);
    flowButtonSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_button, "field 'llWhiteButton' and method 'onViewClicked'");
    target.llWhiteButton = Utils.castView(view, R.id.ll_white_button, "field 'llWhiteButton'", LinearLayout.class);
    whiteButtonSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvRomVersion = Utils.findRequiredViewAsType(source, R.id.tv_rom_version, "field 'tvRomVersion'", TextView.class);
    target.llNavigationTab = Utils.findRequiredViewAsType(source, R.id.ll_navigation_tab, "field 'llNavigationTab'", LinearLayout.class);
    target.tvSensorTimeNotice = Utils.findRequiredViewAsType(source, R.id.tv_sensor_time_notice, "field 'tvSensorTimeNotice'", TextView.class);
    // The title's left and right containers get only a click listener and no activity field, while
    // the icons inside them are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    titleLeftSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    titleRightSource = view;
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
    LightDetailActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLightRGBL = null;
    target.ivLightFlow = null;
    target.ivLightWhite = null;
    target.tvLightRGBL = null;
    target.tvLightFlow = null;
    target.tvLightWhite = null;
    target.btnLightPower = null;
    target.llRGBLButton = null;
    target.llFlowButton = null;
    target.llWhiteButton = null;
    target.flContent = null;
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.tvRomVersion = null;
    target.llNavigationTab = null;
    target.tvSensorTimeNotice = null;

    // Each listener captured the activity, so clearing the listeners here is what stops the views
    // from holding on to it; the kept views are nulled afterward since they are not needed again.
    btnPowerSource.setOnClickListener(null);
    btnPowerSource = null;
    rgblButtonSource.setOnClickListener(null);
    rgblButtonSource = null;
    flowButtonSource.setOnClickListener(null);
    flowButtonSource = null;
    whiteButtonSource.setOnClickListener(null);
    whiteButtonSource = null;
    titleLeftSource.setOnClickListener(null);
    titleLeftSource = null;
    titleRightSource.setOnClickListener(null);
    titleRightSource = null;
  }
}
