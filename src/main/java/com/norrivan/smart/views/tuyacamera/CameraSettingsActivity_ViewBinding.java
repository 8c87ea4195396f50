/*
 * Binds CameraSettingsActivity's annotated fields to views in its layout and routes taps to its
 * onViewClicked. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each id, fails on a missing or wrongly typed view, and stores
 * it in the activity field. For the ten clickable ids it also keeps the view locally and attaches
 * a debouncing listener. unbind reverses this once: it nulls the activity's fields, detaches those
 * ten listeners and drops the references, and a second call throws.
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

public class CameraSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared flag.
   */
  private CameraSettingsActivity target;

  /**
   * The clickable views are kept in their own fields so unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View llTitleLeftView;

  private View btnDeleteCameraView;

  private View rlCameraSettingNameView;

  private View rlCameraSettingInfoView;

  private View rlCameraSettingBasicView;

  private View rlCameraSettingMemoryView;

  private View rlCameraSettingFeedbackView;

  private View rlCameraSettingFirmwareView;

  private View rlCameraSettingPowerView;

  private View rlCameraSettingMotionView;

  @UiThread
  public CameraSettingsActivity_ViewBinding(CameraSettingsActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingsActivity_ViewBinding(final CameraSettingsActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: it holds the untyped view long enough to cast it, store it,
    // and attach its listener.
    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted description is the text
    // used in that failure.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // The lookup and cast are split so the plain View can also be kept in llTitleLeftView and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // handling has been re-enabled, across all views using it, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.ivTitleRight1 = Utils.findRequiredViewAsType(source, R.id.iv_title_right1, "field 'ivTitleRight1'", ImageView.class);
    target.llTitleRight1 = Utils.findRequiredViewAsType(source, R.id.ll_title_right1, "field 'llTitleRight1'", LinearLayout.class);
    target.ivTitleRight0 = Utils.findRequiredViewAsType(source, R.id.iv_title_right0, "field 'ivTitleRight0'", ImageView.class);
    target.llTitleRight0 = Utils.findRequiredViewAsType(source, R.id.ll_title_right0, "field 'llTitleRight0'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    // Binds the delete button; its taps reach showExitConfirmDialog through onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_delete_camera, "field 'btnDeleteCamera' and method 'onViewClicked'");
    target.btnDeleteCamera = Utils.castView(view, R.id.btn_delete_camera, "field 'btnDeleteCamera'", Button.class);
    btnDeleteCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only label with no listener, so it has no stored view field and nothing to detach in
    // unbind.
    target.tvCameraSettingName = Utils.findRequiredViewAsType(source, R.id.tv_camera_setting_name, "field 'tvCameraSettingName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_name, "field 'rlCameraSettingName' and method 'onViewClicked'");
    target.rlCameraSettingName = Utils.castView(view, R.id.rl_camera_setting_name, "field 'rlCameraSettingName'", RelativeLayout.class);
    rlCameraSettingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_info, "field 'rlCameraSettingInfo' and method 'onViewClicked'");
    target.rlCameraSettingInfo = Utils.castView(view, R.id.rl_camera_setting_info, "field 'rlCameraSettingInfo'", RelativeLayout.class);
    rlCameraSettingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_basic, "field 'rlCameraSettingBasic' and method 'onViewClicked'");
    target.rlCameraSettingBasic = Utils.castView(view, R.id.rl_camera_setting_basic, "field 'rlCameraSettingBasic'", RelativeLayout.class);
    rlCameraSettingBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_memory, "field 'rlCameraSettingMemory' and method 'onViewClicked'");
    target.rlCameraSettingMemory = Utils.castView(view, R.id.rl_camera_setting_memory, "field 'rlCameraSettingMemory'", RelativeLayout.class);
    rlCameraSettingMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound and listened to like the other rows, though onViewClicked takes no action for this id
    // or the firmware id.
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_feedback, "field 'rlCameraSettingFeedback' and method 'onViewClicked'");
    target.rlCameraSettingFeedback = Utils.castView(view, R.id.rl_camera_setting_feedback, "field 'rlCameraSettingFeedback'", RelativeLayout.class);
    rlCameraSettingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_firmware, "field 'rlCameraSettingFirmware' and method 'onViewClicked'");
    target.rlCameraSettingFirmware = Utils.castView(view, R.id.rl_camera_setting_firmware, "field 'rlCameraSettingFirmware'", RelativeLayout.class);
    rlCameraSettingFirmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_power, "field 'rlCameraSettingPower' and method 'onViewClicked'");
    target.rlCameraSettingPower = Utils.castView(view, R.id.rl_camera_setting_power, "field 'rlCameraSettingPower'", RelativeLayout.class);
    rlCameraSettingPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both motion labels are display-only and are filled by onResume from the data points.
    target.tvCameraMotionLevel = Utils.findRequiredViewAsType(source, R.id.tv_camera_motion_level, "field 'tvCameraMotionLevel'", TextView.class);
    target.tvCameraMotionOrPir = Utils.findRequiredViewAsType(source, R.id.tv_camera_motion_or_pir, "field 'tvCameraMotionOrPir'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_camera_setting_motion, "field 'rlCameraSettingMotion' and method 'onViewClicked'");
    target.rlCameraSettingMotion = Utils.castView(view, R.id.rl_camera_setting_motion, "field 'rlCameraSettingMotion'", RelativeLayout.class);
    rlCameraSettingMotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Meant to run once, after which the activity's view fields are null and taps no longer reach
   * onViewClicked.
   */
  @Override
  @CallSuper
  public void unbind() {
    CameraSettingsActivity target = this.target;
    // A second call finds target already null and fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the binding already counts as released.
    this.target = null;

    // Nulls all 25 bound fields, so the activity keeps no references to the views.
    target.tvStatusBar = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.ivTitleRight1 = null;
    target.llTitleRight1 = null;
    target.ivTitleRight0 = null;
    target.llTitleRight0 = null;
    target.tvTitle = null;
    target.rlTitleBg = null;
    target.btnDeleteCamera = null;
    target.tvCameraSettingName = null;
    target.rlCameraSettingName = null;
    target.rlCameraSettingInfo = null;
    target.rlCameraSettingBasic = null;
    target.rlCameraSettingMemory = null;
    target.rlCameraSettingFeedback = null;
    target.rlCameraSettingFirmware = null;
    target.rlCameraSettingPower = null;
    target.tvCameraMotionLevel = null;
    target.tvCameraMotionOrPir = null;
    target.rlCameraSettingMotion = null;

    // Detaches each of the ten click listeners, which capture target, so the views no longer point
    // back into the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnDeleteCameraView.setOnClickListener(null);
    btnDeleteCameraView = null;
    rlCameraSettingNameView.setOnClickListener(null);
    rlCameraSettingNameView = null;
    rlCameraSettingInfoView.setOnClickListener(null);
    rlCameraSettingInfoView = null;
    rlCameraSettingBasicView.setOnClickListener(null);
    rlCameraSettingBasicView = null;
    rlCameraSettingMemoryView.setOnClickListener(null);
    rlCameraSettingMemoryView = null;
    rlCameraSettingFeedbackView.setOnClickListener(null);
    rlCameraSettingFeedbackView = null;
    rlCameraSettingFirmwareView.setOnClickListener(null);
    rlCameraSettingFirmwareView = null;
    rlCameraSettingPowerView.setOnClickListener(null);
    rlCameraSettingPowerView = null;
    rlCameraSettingMotionView.setOnClickListener(null);
    rlCameraSettingMotionView = null;
  }
}
