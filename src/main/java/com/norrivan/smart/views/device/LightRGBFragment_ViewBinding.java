/*
 * Looks up the fragment's colour bar, brightness seek bar and colour preview in the source view
 * and stores them in the fragment's fields. unbind clears those fields again. Each lookup throws
 * if its id is absent from the layout or the view is not of the requested type, so a mismatched
 * layout fails at bind time rather than later.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.ColorBar;
import com.norrivan.smart.widget.DropView;

public class LightRGBFragment_ViewBinding implements Unbinder {
  private LightRGBFragment target;

  @UiThread
  public LightRGBFragment_ViewBinding(LightRGBFragment target, View source) {
    this.target = target;

    target.cbRgblColor = Utils.findRequiredViewAsType(source, R.id.cb_rgbl_color, "field 'cbRgblColor'", ColorBar.class);
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", SeekBar.class);
    target.dvColorPreview = Utils.findRequiredViewAsType(source, R.id.dv_color_preview, "field 'dvColorPreview'", DropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightRGBFragment target = this.target;
    // A second unbind call throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbRgblColor = null;
    target.sbLight = null;
    target.dvColorPreview = null;
  }
}
