/*
 * Attaches SceneLightWhiteFragment's title-bar views and brightness SeekBar to its layout, and
 * clears them again in unbind.
 */
package com.norrivan.smart.views.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class SceneLightWhiteFragment_ViewBinding implements Unbinder {
  private SceneLightWhiteFragment target;

  @UiThread
  public SceneLightWhiteFragment_ViewBinding(SceneLightWhiteFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    // A required lookup: the layout must contain a SeekBar with this id.
    target.sbWhiteLight = Utils.findRequiredViewAsType(source, R.id.sb_white_light, "field 'sbWhiteLight'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLightWhiteFragment target = this.target;
    // Allows one unbind; target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.sbWhiteLight = null;
  }
}
