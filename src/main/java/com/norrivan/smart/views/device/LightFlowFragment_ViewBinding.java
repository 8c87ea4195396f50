/*
 * Binds seven views of a light flow fragment (two seek bars, a detail button row and four index
 * circles) into LightFlowFragment fields, and nulls them on unbind.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CircleImageView;

public class LightFlowFragment_ViewBinding implements Unbinder {
  private LightFlowFragment target;

  /**
   * Only a constructor taking source exists, so the fragment must pass its own inflated root view;
   * the lookups throw if any id is missing from it.
   */
  @UiThread
  public LightFlowFragment_ViewBinding(LightFlowFragment target, View source) {
    this.target = target;

    target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", SeekBar.class);
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", SeekBar.class);
    // btnFlowToDetail is bound as a LinearLayout with no listener here, so the fragment must set
    // up any click handling for it.
    target.btnFlowToDetail = Utils.findRequiredViewAsType(source, R.id.btn_flow_to_detail, "field 'btnFlowToDetail'", LinearLayout.class);
    target.civFlowIndex1 = Utils.findRequiredViewAsType(source, R.id.civ_flow_index1, "field 'civFlowIndex1'", CircleImageView.class);
    target.civFlowIndex2 = Utils.findRequiredViewAsType(source, R.id.civ_flow_index2, "field 'civFlowIndex2'", CircleImageView.class);
    target.civFlowIndex3 = Utils.findRequiredViewAsType(source, R.id.civ_flow_index3, "field 'civFlowIndex3'", CircleImageView.class);
    target.civFlowIndex4 = Utils.findRequiredViewAsType(source, R.id.civ_flow_index4, "field 'civFlowIndex4'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightFlowFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbTime = null;
    target.sbLight = null;
    target.btnFlowToDetail = null;
    target.civFlowIndex1 = null;
    target.civFlowIndex2 = null;
    target.civFlowIndex3 = null;
    target.civFlowIndex4 = null;
  }
}
