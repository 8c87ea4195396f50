/*
 * Binds the fragment's single white-brightness seek bar from the source view and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a SeekBar.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class LightWhiteFragment_ViewBinding implements Unbinder {
  private LightWhiteFragment target;

  @UiThread
  public LightWhiteFragment_ViewBinding(LightWhiteFragment target, View source) {
    this.target = target;

    target.sbWhiteLight = Utils.findRequiredViewAsType(source, R.id.sb_white_light, "field 'sbWhiteLight'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightWhiteFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbWhiteLight = null;
  }
}
