/*
 * Attaches SceneLightRgbFragment's view fields, including the ColorBar, brightness SeekBar and
 * round colour preview, to views in its layout, and clears them in unbind.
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
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.ColorBar;

/**
 * Owns the fragment reference from construction until the single allowed unbind.
 */
public class SceneLightRgbFragment_ViewBinding implements Unbinder {
  private SceneLightRgbFragment target;

  @UiThread
  public SceneLightRgbFragment_ViewBinding(SceneLightRgbFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    // The colour bar and preview are looked up as the project's own widget types, so the layout
    // must use those classes for these ids.
    target.cbRgblColor = Utils.findRequiredViewAsType(source, R.id.cb_rgbl_color, "field 'cbRgblColor'", ColorBar.class);
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", SeekBar.class);
    target.civColorPreview = Utils.findRequiredViewAsType(source, R.id.civ_color_preview, "field 'civColorPreview'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLightRgbFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    // The custom widgets are nulled along with the plain views so none of them outlive the layout.
    target.cbRgblColor = null;
    target.sbLight = null;
    target.civColorPreview = null;
  }
}
