/*
 * Wires CameraMoreMotionActivity's annotated fields to views found by id under a root view, and
 * routes clicks on eight of them to the activity's onViewClicked. Every lookup is required, so the
 * constructor must run after the activity's layout is set; a missing id or wrong view type fails
 * with the quoted field description. unbind reverses the work: it nulls every bound field,
 * detaches the eight listeners and drops its own references, and it may be called only once.
 */
package com.norrivan.smart.views.tuyacamera;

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
import com.norrivan.smart.widget.SwitchButton;

public class CameraMoreMotionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CameraMoreMotionActivity target;

  /**
   * The eight View fields keep each clickable view so unbind can remove its listener after the
   * activity's own fields have been cleared.
   */
  private View llTitleLeftView;

  private View btnMotionRadioAlldayView;

  private View rlMotionAlldayView;

  private View btnMotionRadioScheduleView;

  private View rlMotionScheduleView;

  private View rlMotionLowSenseView;

  private View rlMotionMediumSenseView;

  private View rlMotionHighSenseView;

  @UiThread
  public CameraMoreMotionActivity_ViewBinding(CameraMoreMotionActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraMoreMotionActivity_ViewBinding(final CameraMoreMotionActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Clickable views use findRequiredView followed by castView because the raw View is needed for
    // the listener and is stored below; the description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on any such listener until it
    // re-enables itself on the main thread's next pass, so taps arriving in between produce no
    // extra onViewClicked call and no extra publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The switch is bound without a click listener; the activity attaches its own short-click
    // listener in initDatas.
    target.sbCameraMotionSwitch = Utils.findRequiredViewAsType(source, R.id.sb_camera_motion_switch, "field 'sbCameraMotionSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_motion_radio_allday, "field 'btnMotionRadioAllday' and method 'onViewClicked'");
    target.btnMotionRadioAllday = Utils.castView(view, R.id.btn_motion_radio_allday, "field 'btnMotionRadioAllday'", ImageView.class);
    btnMotionRadioAlldayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_motion_allday, "field 'rlMotionAllday' and method 'onViewClicked'");
    target.rlMotionAllday = Utils.castView(view, R.id.rl_motion_allday, "field 'rlMotionAllday'", RelativeLayout.class);
    rlMotionAlldayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_radio_schedule, "field 'btnMotionRadioSchedule' and method 'onViewClicked'");
    target.btnMotionRadioSchedule = Utils.castView(view, R.id.btn_motion_radio_schedule, "field 'btnMotionRadioSchedule'", ImageView.class);
    btnMotionRadioScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow image and the time label are only bound; the row around them is the click target.
    target.ivMotionScheduleRight = Utils.findRequiredViewAsType(source, R.id.iv_motion_schedule_right, "field 'ivMotionScheduleRight'", ImageView.class);
    target.tvMotionScheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_motion_schedule_time, "field 'tvMotionScheduleTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_motion_schedule, "field 'rlMotionSchedule' and method 'onViewClicked'");
    target.rlMotionSchedule = Utils.castView(view, R.id.rl_motion_schedule, "field 'rlMotionSchedule'", RelativeLayout.class);
    rlMotionScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each sensitivity mark image is bound separately from its row, because refreshUI toggles the
    // image's visibility while the row takes the click.
    target.ivMotionLowSense = Utils.findRequiredViewAsType(source, R.id.iv_motion_low_sense, "field 'ivMotionLowSense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_motion_low_sense, "field 'rlMotionLowSense' and method 'onViewClicked'");
    target.rlMotionLowSense = Utils.castView(view, R.id.rl_motion_low_sense, "field 'rlMotionLowSense'", RelativeLayout.class);
    rlMotionLowSenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMotionMediumSense = Utils.findRequiredViewAsType(source, R.id.iv_motion_medium_sense, "field 'ivMotionMediumSense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_motion_medium_sense, "field 'rlMotionMediumSense' and method 'onViewClicked'");
    target.rlMotionMediumSense = Utils.castView(view, R.id.rl_motion_medium_sense, "field 'rlMotionMediumSense'", RelativeLayout.class);
    rlMotionMediumSenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMotionHighSense = Utils.findRequiredViewAsType(source, R.id.iv_motion_high_sense, "field 'ivMotionHighSense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_motion_high_sense, "field 'rlMotionHighSense' and method 'onViewClicked'");
    target.rlMotionHighSense = Utils.castView(view, R.id.rl_motion_high_sense, "field 'rlMotionHighSense'", RelativeLayout.class);
    rlMotionHighSenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener here, since the activity only shows or hides this section.
    target.llCameraMotionDetail = Utils.findRequiredViewAsType(source, R.id.ll_camera_motion_detail, "field 'llCameraMotionDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraMoreMotionActivity target = this.target;
    // Reading and then nulling target first makes a second unbind fail fast instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them after unbind would
    // throw NullPointerException.
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.tvTitle = null;
    target.sbCameraMotionSwitch = null;
    target.btnMotionRadioAllday = null;
    target.rlMotionAllday = null;
    target.btnMotionRadioSchedule = null;
    target.ivMotionScheduleRight = null;
    target.tvMotionScheduleTime = null;
    target.rlMotionSchedule = null;
    target.ivMotionLowSense = null;
    target.rlMotionLowSense = null;
    target.ivMotionMediumSense = null;
    target.rlMotionMediumSense = null;
    target.ivMotionHighSense = null;
    target.rlMotionHighSense = null;
    target.llCameraMotionDetail = null;

    // Listeners are detached through the saved views rather than the target's fields, which were
    // nulled just above.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnMotionRadioAlldayView.setOnClickListener(null);
    btnMotionRadioAlldayView = null;
    rlMotionAlldayView.setOnClickListener(null);
    rlMotionAlldayView = null;
    btnMotionRadioScheduleView.setOnClickListener(null);
    btnMotionRadioScheduleView = null;
    rlMotionScheduleView.setOnClickListener(null);
    rlMotionScheduleView = null;
    rlMotionLowSenseView.setOnClickListener(null);
    rlMotionLowSenseView = null;
    rlMotionMediumSenseView.setOnClickListener(null);
    rlMotionMediumSenseView = null;
    rlMotionHighSenseView.setOnClickListener(null);
    rlMotionHighSenseView = null;
  }
}
