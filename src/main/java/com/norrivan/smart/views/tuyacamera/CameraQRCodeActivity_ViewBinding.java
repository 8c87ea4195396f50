/*
 * Connects CameraQRCodeActivity's annotated fields to views found by id and sends clicks on the
 * back area and on the second button to its onViewClicked. Lookups run under the given root or, by
 * default, the window's decor view, and a missing or wrongly typed view fails the bind. The two
 * clickable views are kept so unbind can remove their listeners after clearing the activity's
 * fields. unbind may run only once per binding.
 */
package com.norrivan.smart.views.tuyacamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class CameraQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CameraQRCodeActivity target;

  /**
   * Held only so unbind can detach the click listener from each view.
   */
  private View llTitleLeftClickView;
  private View btnHearVoiceClickView;

  @UiThread
  public CameraQRCodeActivity_ViewBinding(CameraQRCodeActivity target) {
    // Looks up views under the decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraQRCodeActivity_ViewBinding(final CameraQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // The view is looked up, cast, kept for unbind and given a debouncing listener that forwards
    // to onViewClicked; the second button gets the same treatment further down.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand title views are bound as fields but receive no click handling.
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCameraQrcode = Utils.findRequiredViewAsType(source, R.id.iv_camera_qrcode, "field 'ivCameraQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_hear_voice, "field 'btnHearVoice' and method 'onViewClicked'");
    target.btnHearVoice = Utils.castView(view, R.id.btn_hear_voice, "field 'btnHearVoice'", Button.class);
    btnHearVoiceClickView = view;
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
    CameraQRCodeActivity target = this.target;
    // A repeated call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views.
    target.tvStatusBar = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitle = null;
    target.ivCameraQrcode = null;
    target.btnHearVoice = null;

    // Detaching the listeners stops the views from calling into the activity after release.
    llTitleLeftClickView.setOnClickListener(null);
    llTitleLeftClickView = null;
    btnHearVoiceClickView.setOnClickListener(null);
    btnHearVoiceClickView = null;
  }
}
