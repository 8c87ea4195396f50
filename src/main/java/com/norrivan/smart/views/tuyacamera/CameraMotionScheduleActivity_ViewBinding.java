/*
 * Connects CameraMotionScheduleActivity's annotated fields to views found by id and routes clicks
 * on four of those views to its onViewClicked. The constructor looks up each view under the given
 * root, or under the window's decor view in the one-argument form, and a missing id or wrong view
 * type fails the bind. The four clickable views are kept so that unbind can detach their listeners
 * after clearing the activity's fields. unbind may run only once per binding.
 */
package com.norrivan.smart.views.tuyacamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class CameraMotionScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private CameraMotionScheduleActivity target;

  /**
   * Each click view is kept only so unbind can remove its listener later.
   */
  private View llTitleLeftClickView;
  private View rlMotionOnTimeClickView;
  private View rlMotionOffTimeClickView;
  private View btnMotionSaveScheduleClickView;

  @UiThread
  public CameraMotionScheduleActivity_ViewBinding(CameraMotionScheduleActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraMotionScheduleActivity_ViewBinding(final CameraMotionScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Each clickable view is looked up once, cast to its field's type, stored for unbind and given
    // a debouncing listener that forwards to onViewClicked; the on-time row, the off-time row and
    // the save button below follow the same steps.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMotionOnTime = Utils.findRequiredViewAsType(source, R.id.tv_motion_on_time, "field 'tvMotionOnTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_motion_on_time, "field 'rlMotionOnTime' and method 'onViewClicked'");
    target.rlMotionOnTime = Utils.castView(view, R.id.rl_motion_on_time, "field 'rlMotionOnTime'", RelativeLayout.class);
    rlMotionOnTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMotionOffTime = Utils.findRequiredViewAsType(source, R.id.tv_motion_off_time, "field 'tvMotionOffTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_motion_off_time, "field 'rlMotionOffTime' and method 'onViewClicked'");
    target.rlMotionOffTime = Utils.castView(view, R.id.rl_motion_off_time, "field 'rlMotionOffTime'", RelativeLayout.class);
    rlMotionOffTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_save_schedule, "field 'btnMotionSaveSchedule' and method 'onViewClicked'");
    target.btnMotionSaveSchedule = Utils.castView(view, R.id.btn_motion_save_schedule, "field 'btnMotionSaveSchedule'", Button.class);
    btnMotionSaveScheduleClickView = view;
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
    CameraMotionScheduleActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree.
    target.tvStatusBar = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.tvTitle = null;
    target.tvMotionOnTime = null;
    target.rlMotionOnTime = null;
    target.tvMotionOffTime = null;
    target.rlMotionOffTime = null;
    target.btnMotionSaveSchedule = null;

    // Listeners are removed so the views can no longer call back into the released activity.
    llTitleLeftClickView.setOnClickListener(null);
    llTitleLeftClickView = null;
    rlMotionOnTimeClickView.setOnClickListener(null);
    rlMotionOnTimeClickView = null;
    rlMotionOffTimeClickView.setOnClickListener(null);
    rlMotionOffTimeClickView = null;
    btnMotionSaveScheduleClickView.setOnClickListener(null);
    btnMotionSaveScheduleClickView = null;
  }
}
