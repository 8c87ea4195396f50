/*
 * Looks up the nineteen views of a flow-color detail screen by resource id, stores them in the
 * fields of a FlowColorDetailActivity, and nulls those fields again on unbind. All lookups happen
 * in the constructor, so the layout must already be in place, and unbind may run only once. No
 * listeners are attached here.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.ColorBar;

public class FlowColorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null marks the binding as already cleared.
   */
  private FlowColorDetailActivity target;

  @UiThread
  public FlowColorDetailActivity_ViewBinding(FlowColorDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must be inside the
    // activity's content, and the content view must be set before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowColorDetailActivity_ViewBinding(FlowColorDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws an IllegalStateException naming the quoted field if the
    // id is absent from source or the view has a different class, so one missing view aborts the
    // whole binding.
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // The four edit rows, tag icons and preview circles come in parallel sets numbered 1 to 4;
    // changing that count in the layout means changing all three sets here and in unbind.
    target.rlColorEdit1 = Utils.findRequiredViewAsType(source, R.id.rl_color_edit1, "field 'rlColorEdit1'", RelativeLayout.class);
    target.rlColorEdit2 = Utils.findRequiredViewAsType(source, R.id.rl_color_edit2, "field 'rlColorEdit2'", RelativeLayout.class);
    target.rlColorEdit3 = Utils.findRequiredViewAsType(source, R.id.rl_color_edit3, "field 'rlColorEdit3'", RelativeLayout.class);
    target.rlColorEdit4 = Utils.findRequiredViewAsType(source, R.id.rl_color_edit4, "field 'rlColorEdit4'", RelativeLayout.class);
    target.ivColorEditTag1 = Utils.findRequiredViewAsType(source, R.id.iv_color_edit_tag1, "field 'ivColorEditTag1'", ImageView.class);
    target.ivColorEditTag2 = Utils.findRequiredViewAsType(source, R.id.iv_color_edit_tag2, "field 'ivColorEditTag2'", ImageView.class);
    target.ivColorEditTag3 = Utils.findRequiredViewAsType(source, R.id.iv_color_edit_tag3, "field 'ivColorEditTag3'", ImageView.class);
    target.ivColorEditTag4 = Utils.findRequiredViewAsType(source, R.id.iv_color_edit_tag4, "field 'ivColorEditTag4'", ImageView.class);
    target.civFlowPreview1 = Utils.findRequiredViewAsType(source, R.id.civ_flow_preview1, "field 'civFlowPreview1'", CircleImageView.class);
    target.civFlowPreview2 = Utils.findRequiredViewAsType(source, R.id.civ_flow_preview2, "field 'civFlowPreview2'", CircleImageView.class);
    target.civFlowPreview3 = Utils.findRequiredViewAsType(source, R.id.civ_flow_preview3, "field 'civFlowPreview3'", CircleImageView.class);
    target.civFlowPreview4 = Utils.findRequiredViewAsType(source, R.id.civ_flow_preview4, "field 'civFlowPreview4'", CircleImageView.class);
    target.cbFlowColor = Utils.findRequiredViewAsType(source, R.id.cb_flow_color, "field 'cbFlowColor'", ColorBar.class);
    target.btnFlowDetailApply = Utils.findRequiredViewAsType(source, R.id.btn_flow_detail_apply, "field 'btnFlowDetailApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field makes a second unbind call throw instead of
    // clearing the views again.
    FlowColorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, so the activity must
    // not use these fields after unbind.
    target.rlTitleBg = null;
    target.tvTitle = null;
    target.llTitleLeft = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.rlColorEdit1 = null;
    target.rlColorEdit2 = null;
    target.rlColorEdit3 = null;
    target.rlColorEdit4 = null;
    target.ivColorEditTag1 = null;
    target.ivColorEditTag2 = null;
    target.ivColorEditTag3 = null;
    target.ivColorEditTag4 = null;
    target.civFlowPreview1 = null;
    target.civFlowPreview2 = null;
    target.civFlowPreview3 = null;
    target.civFlowPreview4 = null;
    target.cbFlowColor = null;
    target.btnFlowDetailApply = null;
  }
}
