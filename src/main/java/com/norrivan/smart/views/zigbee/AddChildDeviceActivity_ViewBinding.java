/*
 * Finds the seven views that AddChildDeviceActivity uses by their IDs and stores them in its
 * fields, then sets those fields back to null on unbind.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class AddChildDeviceActivity_ViewBinding implements Unbinder {
  private AddChildDeviceActivity target;

  @UiThread
  public AddChildDeviceActivity_ViewBinding(AddChildDeviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChildDeviceActivity_ViewBinding(AddChildDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different type, and the error
    // message names the field.
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbChAddProgressbar = Utils.findRequiredViewAsType(source, R.id.rb_ch_addDevice, "field 'rbChAddProgressbar'", RingProgressBar.class);
    target.ivChAdd = Utils.findRequiredViewAsType(source, R.id.iv_ch_add_device, "field 'ivChAdd'", ImageView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvControlhubConfig = Utils.findRequiredViewAsType(source, R.id.tv_controlhub_config, "field 'tvControlhubConfig'", TextView.class);
    target.tvCountdownTmier = Utils.findRequiredViewAsType(source, R.id.tv_countdown_tmier, "field 'tvCountdownTmier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildDeviceActivity target = this.target;
    // A second unbind fails here because target was cleared the first time. After unbind the
    // activity's view fields are null, which its timer callbacks check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitle = null;
    target.rbChAddProgressbar = null;
    target.ivChAdd = null;
    target.ivTitleLeft = null;
    target.tvControlhubConfig = null;
    target.tvCountdownTmier = null;
  }
}
