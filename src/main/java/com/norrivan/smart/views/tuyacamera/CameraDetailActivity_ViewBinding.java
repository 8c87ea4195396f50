/*
 * Connects CameraDetailActivity's view fields to the views of its layout and sends clicks on 22 of
 * those views to the activity's single onViewClicked(View) method, following ButterKnife's
 * Unbinder contract. The constructor must run after the activity's content view is set, because it
 * looks up every id under the given root and throws if any is missing or of the wrong class. While
 * bound, the activity and this binding share the view references: the activity's fields hold them
 * for use, and this class keeps its own copies of the clickable ones. unbind() ends that state for
 * good; it clears both sides and may be called only once.
 */
package com.norrivan.smart.views.tuyacamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.BatteryView;
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor;

/**
 * A binding serves one activity, set only by the constructor; nothing sets it again after unbind()
 * clears it, so a fresh binding is needed to bind a second time.
 */
public class CameraDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads null here as its sign that the
   * bindings are already cleared.
   */
  private CameraDetailActivity target;

  /**
   * Each ...ClickView field keeps the view that received a listener, apart from the activity's own
   * field, so unbind() can still detach the listener after the activity's fields are nulled or
   * after the activity has reassigned one of them.
   */
  private View llTitleLeftClickView;

  private View llTitleRightClickView;

  private View btnCameraFuncAlertClickView;

  private View btnCameraFuncSpeakClickView;

  private View btnCameraFuncDialogClickView;

  private View btnCameraFuncRecordClickView;

  private View btnCameraFuncPhotoClickView;

  private View btnCameraFuncDirectionClickView;

  private View btnCameraModePreviewClickView;

  private View btnCameraModePlaybackClickView;

  private View btnCameraDirectionBackClickView;

  private View btnDirectionUpClickView;

  private View btnDirectionDownClickView;

  private View btnDirectionLeftClickView;

  private View btnDirectionRightClickView;

  private View btnCameraVideoMuteClickView;

  private View btnCameraVideoFullScreenClickView;

  private View btnCameraVideoQualityClickView;

  private View btnCameraPlaybackListClickView;

  private View btnCameraPlaybackRecordClickView;

  private View btnCameraPlaybackPhotoClickView;

  /**
   * This is the last of the 22 listener-holding fields. Each one pairs with a setOnClickListener
   * in the constructor and a setOnClickListener(null) in unbind(), so adding a clickable view
   * means changing all three places.
   */
  private View viewVideoShelterClickView;

  @UiThread
  public CameraDetailActivity_ViewBinding(CameraDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window,
    // including its content view, can be found. If this runs before setContentView, the layout's
    // ids are not there and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root can be any view that contains the layout; a narrower root limits the search to
   * its subtree. Every lookup is required, so the first missing id or mismatched class throws
   * IllegalStateException and leaves the activity's later fields unassigned. target is final so
   * the anonymous listeners below can capture it.
   */
  @UiThread
  public CameraDetailActivity_ViewBinding(final CameraDetailActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view. The listeners never read it, so
    // overwriting it for the next view does not change which view an earlier listener is attached
    // to.
    View view;
    // findRequiredViewAsType looks up the id and checks its class in one step. The quoted text
    // only goes into the exception message; for example, a layout without R.id.tv_status_bar fails
    // with a message that names field 'tvStatusBar'.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Clickable views are fetched untyped first and cast afterwards, so one View object can fill
    // the activity's field and also be kept for unbinding. The description names both the field
    // and the onViewClicked method for error reporting.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    // castView throws IllegalStateException if the element with id ll_title_left is not a
    // LinearLayout or a subclass of one. Changing that element's type in the layout means changing
    // the activity's field type to match.
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftClickView = view;
    // ButterKnife's debouncing listener suppresses clicks that come in quick succession, so a fast
    // double tap here does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click reaches this one method with only the clicked view, so onViewClicked
        // must tell the controls apart by v.getId(). A tap on btn_direction_up, for instance,
        // arrives with v.getId() equal to R.id.btn_direction_up.
        target.onViewClicked(v);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_title_right1 and ll_title_right0 are bound as fields only. No listener is set on them
    // here, so taps on them never reach onViewClicked through this binding.
    target.ivTitleRight1 = Utils.findRequiredViewAsType(source, R.id.iv_title_right1, "field 'ivTitleRight1'", ImageView.class);
    target.llTitleRight1 = Utils.findRequiredViewAsType(source, R.id.ll_title_right1, "field 'llTitleRight1'", LinearLayout.class);
    target.ivTitleRight0 = Utils.findRequiredViewAsType(source, R.id.iv_title_right0, "field 'ivTitleRight0'", ImageView.class);
    target.llTitleRight0 = Utils.findRequiredViewAsType(source, R.id.ll_title_right0, "field 'llTitleRight0'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    // The video view must be the camera SDK's Monitor class or a subclass of it. Any other class
    // in the layout fails the type check here, when the screen is bound, not later when the view
    // is first used.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.camera_video_view, "field 'mVideoView'", Monitor.class);
    target.rlCameraTutkVideoView = Utils.findRequiredViewAsType(source, R.id.rl_camera_tutk_video_view, "field 'rlCameraTutkVideoView'", RelativeLayout.class);
    target.rlCameraOtherStatus = Utils.findRequiredViewAsType(source, R.id.rl_camera_other_status, "field 'rlCameraOtherStatus'", RelativeLayout.class);
    target.llCameraModeTab = Utils.findRequiredViewAsType(source, R.id.ll_camera_mode_tab, "field 'llCameraModeTab'", LinearLayout.class);
    // The function buttons from here to btn_camera_func_direction are cast to LinearLayout, so
    // each listener covers the whole container. The icon views bound after them (ivCameraSpeak,
    // ivCameraDialog, ivCameraRecord) are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.btn_camera_func_alert, "field 'btnCameraFuncAlert' and method 'onViewClicked'");
    target.btnCameraFuncAlert = Utils.castView(view, R.id.btn_camera_func_alert, "field 'btnCameraFuncAlert'", LinearLayout.class);
    btnCameraFuncAlertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_func_speak, "field 'btnCameraFuncSpeak' and method 'onViewClicked'");
    target.btnCameraFuncSpeak = Utils.castView(view, R.id.btn_camera_func_speak, "field 'btnCameraFuncSpeak'", LinearLayout.class);
    btnCameraFuncSpeakClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_func_dialog, "field 'btnCameraFuncDialog' and method 'onViewClicked'");
    target.btnCameraFuncDialog = Utils.castView(view, R.id.btn_camera_func_dialog, "field 'btnCameraFuncDialog'", LinearLayout.class);
    btnCameraFuncDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_func_record, "field 'btnCameraFuncRecord' and method 'onViewClicked'");
    target.btnCameraFuncRecord = Utils.castView(view, R.id.btn_camera_func_record, "field 'btnCameraFuncRecord'", LinearLayout.class);
    btnCameraFuncRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_func_photo, "field 'btnCameraFuncPhoto' and method 'onViewClicked'");
    target.btnCameraFuncPhoto = Utils.castView(view, R.id.btn_camera_func_photo, "field 'btnCameraFuncPhoto'", LinearLayout.class);
    btnCameraFuncPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_func_direction, "field 'btnCameraFuncDirection' and method 'onViewClicked'");
    target.btnCameraFuncDirection = Utils.castView(view, R.id.btn_camera_func_direction, "field 'btnCameraFuncDirection'", LinearLayout.class);
    btnCameraFuncDirectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCameraSpeak = Utils.findRequiredViewAsType(source, R.id.iv_camera_speak, "field 'ivCameraSpeak'", ImageView.class);
    target.ivCameraDialog = Utils.findRequiredViewAsType(source, R.id.iv_camera_dialog, "field 'ivCameraDialog'", ImageView.class);
    target.ivCameraRecord = Utils.findRequiredViewAsType(source, R.id.iv_camera_record, "field 'ivCameraRecord'", ImageView.class);
    target.tvCameraModePreview = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_preview, "field 'tvCameraModePreview'", TextView.class);
    // Bound with no class check, so any view type in the layout satisfies this field. The same
    // holds for underlineModePlayback and viewDirectionCenter.
    target.underlineModePreview = Utils.findRequiredView(source, R.id.underline_mode_preview, "field 'underlineModePreview'");
    // Of the preview tab's three bound views, only btn_camera_mode_preview gets a listener; its
    // text and underline are plain fields. The playback tab below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.btn_camera_mode_preview, "field 'btnCameraModePreview' and method 'onViewClicked'");
    target.btnCameraModePreview = Utils.castView(view, R.id.btn_camera_mode_preview, "field 'btnCameraModePreview'", LinearLayout.class);
    btnCameraModePreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCameraModePlayback = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_playback, "field 'tvCameraModePlayback'", TextView.class);
    target.underlineModePlayback = Utils.findRequiredView(source, R.id.underline_mode_playback, "field 'underlineModePlayback'");
    view = Utils.findRequiredView(source, R.id.btn_camera_mode_playback, "field 'btnCameraModePlayback' and method 'onViewClicked'");
    target.btnCameraModePlayback = Utils.castView(view, R.id.btn_camera_mode_playback, "field 'btnCameraModePlayback'", LinearLayout.class);
    btnCameraModePlaybackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_direction_back, "field 'btnCameraDirectionBack' and method 'onViewClicked'");
    // The direction-back control, the four arrows, mute and full-screen are cast to ImageView
    // rather than to a layout container. Their listener therefore sits on the image view itself.
    target.btnCameraDirectionBack = Utils.castView(view, R.id.btn_camera_direction_back, "field 'btnCameraDirectionBack'", ImageView.class);
    btnCameraDirectionBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.glCameraPreviewPanel = Utils.findRequiredViewAsType(source, R.id.gl_camera_preview_panel, "field 'glCameraPreviewPanel'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_direction_up, "field 'btnDirectionUp' and method 'onViewClicked'");
    target.btnDirectionUp = Utils.castView(view, R.id.btn_direction_up, "field 'btnDirectionUp'", ImageView.class);
    btnDirectionUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_direction_down, "field 'btnDirectionDown' and method 'onViewClicked'");
    target.btnDirectionDown = Utils.castView(view, R.id.btn_direction_down, "field 'btnDirectionDown'", ImageView.class);
    btnDirectionDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_direction_left, "field 'btnDirectionLeft' and method 'onViewClicked'");
    target.btnDirectionLeft = Utils.castView(view, R.id.btn_direction_left, "field 'btnDirectionLeft'", ImageView.class);
    btnDirectionLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_direction_right, "field 'btnDirectionRight' and method 'onViewClicked'");
    target.btnDirectionRight = Utils.castView(view, R.id.btn_direction_right, "field 'btnDirectionRight'", ImageView.class);
    btnDirectionRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlCameraDirectionPanel gets no listener here. Among the direction controls, clicks are bound
    // only on the four arrows and the back control.
    target.rlCameraDirectionPanel = Utils.findRequiredViewAsType(source, R.id.rl_camera_direction_panel, "field 'rlCameraDirectionPanel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_camera_video_mute, "field 'btnCameraVideoMute' and method 'onViewClicked'");
    target.btnCameraVideoMute = Utils.castView(view, R.id.btn_camera_video_mute, "field 'btnCameraVideoMute'", ImageView.class);
    btnCameraVideoMuteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_video_full_screen, "field 'btnCameraVideoFullScreen' and method 'onViewClicked'");
    target.btnCameraVideoFullScreen = Utils.castView(view, R.id.btn_camera_video_full_screen, "field 'btnCameraVideoFullScreen'", ImageView.class);
    btnCameraVideoFullScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_video_quality, "field 'btnCameraVideoQuality' and method 'onViewClicked'");
    // Here the listener goes on a view cast to TextView, and castView requires
    // btn_camera_video_quality to be a TextView or a subclass of one.
    target.btnCameraVideoQuality = Utils.castView(view, R.id.btn_camera_video_quality, "field 'btnCameraVideoQuality'", TextView.class);
    btnCameraVideoQualityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewDirectionCenter = Utils.findRequiredView(source, R.id.view_direction_center, "field 'viewDirectionCenter'");
    target.tvCameraRecordTimer = Utils.findRequiredViewAsType(source, R.id.tv_camera_record_timer, "field 'tvCameraRecordTimer'", TextView.class);
    target.llCameraRecordTimer = Utils.findRequiredViewAsType(source, R.id.ll_camera_record_timer, "field 'llCameraRecordTimer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_camera_playback_list, "field 'btnCameraPlaybackList' and method 'onViewClicked'");
    target.btnCameraPlaybackList = Utils.castView(view, R.id.btn_camera_playback_list, "field 'btnCameraPlaybackList'", LinearLayout.class);
    btnCameraPlaybackListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCameraPlaybackRecord = Utils.findRequiredViewAsType(source, R.id.iv_camera_playback_record, "field 'ivCameraPlaybackRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera_playback_record, "field 'btnCameraPlaybackRecord' and method 'onViewClicked'");
    target.btnCameraPlaybackRecord = Utils.castView(view, R.id.btn_camera_playback_record, "field 'btnCameraPlaybackRecord'", LinearLayout.class);
    btnCameraPlaybackRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCameraPlaybackPhoto = Utils.findRequiredViewAsType(source, R.id.iv_camera_playback_photo, "field 'ivCameraPlaybackPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera_playback_photo, "field 'btnCameraPlaybackPhoto' and method 'onViewClicked'");
    target.btnCameraPlaybackPhoto = Utils.castView(view, R.id.btn_camera_playback_photo, "field 'btnCameraPlaybackPhoto'", LinearLayout.class);
    btnCameraPlaybackPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.glCameraPlaybackPanel = Utils.findRequiredViewAsType(source, R.id.gl_camera_playback_panel, "field 'glCameraPlaybackPanel'", GridLayout.class);
    // The RecyclerView is only found and type-checked here. This binding does not set its adapter
    // or layout manager.
    target.rvCameraRecordPiece = Utils.findRequiredViewAsType(source, R.id.rv_camera_record_piece, "field 'rvCameraRecordPiece'", RecyclerView.class);
    target.tvCameraVideoNotice = Utils.findRequiredViewAsType(source, R.id.tv_camera_video_notice, "field 'tvCameraVideoNotice'", TextView.class);
    // BatteryView comes from the app's own widget package, so the layout element must be that
    // class or a subclass, or the type check fails.
    target.bvDoorbellBattery = Utils.findRequiredViewAsType(source, R.id.bv_doorbell_battery, "field 'bvDoorbellBattery'", BatteryView.class);
    // The shelter view is neither cast nor type-checked; any view class is accepted and stored
    // directly, so the activity's field must accept a plain View.
    view = Utils.findRequiredView(source, R.id.view_video_shelter, "field 'viewVideoShelter' and method 'onViewClicked'");
    target.viewVideoShelter = view;
    viewVideoShelterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A second call
    // therefore stops at the check with "Bindings already cleared." instead of reaching the
    // click-view fields that are already null.
    CameraDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views. Any activity code
    // that reads these fields after unbind() gets null.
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
    target.mVideoView = null;
    target.rlCameraTutkVideoView = null;
    target.rlCameraOtherStatus = null;
    target.llCameraModeTab = null;
    target.btnCameraFuncAlert = null;
    target.btnCameraFuncSpeak = null;
    target.btnCameraFuncDialog = null;
    target.btnCameraFuncRecord = null;
    target.btnCameraFuncPhoto = null;
    target.btnCameraFuncDirection = null;
    target.ivCameraSpeak = null;
    target.ivCameraDialog = null;
    target.ivCameraRecord = null;
    target.tvCameraModePreview = null;
    target.underlineModePreview = null;
    target.btnCameraModePreview = null;
    target.tvCameraModePlayback = null;
    target.underlineModePlayback = null;
    target.btnCameraModePlayback = null;
    target.btnCameraDirectionBack = null;
    target.glCameraPreviewPanel = null;
    target.btnDirectionUp = null;
    target.btnDirectionDown = null;
    target.btnDirectionLeft = null;
    target.btnDirectionRight = null;
    target.rlCameraDirectionPanel = null;
    target.btnCameraVideoMute = null;
    target.btnCameraVideoFullScreen = null;
    target.btnCameraVideoQuality = null;
    target.viewDirectionCenter = null;
    target.tvCameraRecordTimer = null;
    target.llCameraRecordTimer = null;
    target.btnCameraPlaybackList = null;
    target.ivCameraPlaybackRecord = null;
    target.btnCameraPlaybackRecord = null;
    target.ivCameraPlaybackPhoto = null;
    target.btnCameraPlaybackPhoto = null;
    target.glCameraPlaybackPanel = null;
    target.rvCameraRecordPiece = null;
    target.tvCameraVideoNotice = null;
    target.bvDoorbellBattery = null;
    target.viewVideoShelter = null;

    // Listeners are removed after the activity's fields are cleared, which works because these
    // calls use the binding's own ClickView copies. Removing each listener lets go of the
    // anonymous listener and, with it, that listener's captured reference to the activity.
    llTitleLeftClickView.setOnClickListener(null);
    llTitleLeftClickView = null;
    llTitleRightClickView.setOnClickListener(null);
    llTitleRightClickView = null;
    btnCameraFuncAlertClickView.setOnClickListener(null);
    btnCameraFuncAlertClickView = null;
    btnCameraFuncSpeakClickView.setOnClickListener(null);
    btnCameraFuncSpeakClickView = null;
    btnCameraFuncDialogClickView.setOnClickListener(null);
    btnCameraFuncDialogClickView = null;
    btnCameraFuncRecordClickView.setOnClickListener(null);
    btnCameraFuncRecordClickView = null;
    btnCameraFuncPhotoClickView.setOnClickListener(null);
    btnCameraFuncPhotoClickView = null;
    btnCameraFuncDirectionClickView.setOnClickListener(null);
    btnCameraFuncDirectionClickView = null;
    btnCameraModePreviewClickView.setOnClickListener(null);
    btnCameraModePreviewClickView = null;
    btnCameraModePlaybackClickView.setOnClickListener(null);
    btnCameraModePlaybackClickView = null;
    btnCameraDirectionBackClickView.setOnClickListener(null);
    btnCameraDirectionBackClickView = null;
    btnDirectionUpClickView.setOnClickListener(null);
    btnDirectionUpClickView = null;
    btnDirectionDownClickView.setOnClickListener(null);
    btnDirectionDownClickView = null;
    btnDirectionLeftClickView.setOnClickListener(null);
    btnDirectionLeftClickView = null;
    btnDirectionRightClickView.setOnClickListener(null);
    btnDirectionRightClickView = null;
    btnCameraVideoMuteClickView.setOnClickListener(null);
    btnCameraVideoMuteClickView = null;
    btnCameraVideoFullScreenClickView.setOnClickListener(null);
    btnCameraVideoFullScreenClickView = null;
    btnCameraVideoQualityClickView.setOnClickListener(null);
    btnCameraVideoQualityClickView = null;
    btnCameraPlaybackListClickView.setOnClickListener(null);
    btnCameraPlaybackListClickView = null;
    btnCameraPlaybackRecordClickView.setOnClickListener(null);
    btnCameraPlaybackRecordClickView = null;
    btnCameraPlaybackPhotoClickView.setOnClickListener(null);
    btnCameraPlaybackPhotoClickView = null;
    // The shelter view is the last of the 22. A view given a listener in the constructor but left
    // out of this list would keep its listener and go on calling onViewClicked on the activity
    // after unbind().
    viewVideoShelterClickView.setOnClickListener(null);
    viewVideoShelterClickView = null;
  }
}
