/*
 * Connects the flow fragment's view fields to views in its layout through ButterKnife, and clears
 * them again. The constructor looks up each of twenty ids in source and assigns the cast view to
 * the matching field on target. unbind sets those same twenty fields to null. The target is held
 * between the two calls, so a binding can be unbound only once.
 */
package com.norrivan.smart.views.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.ColorBar;

public class SceneLightFlowFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private SceneLightFlowFragment target;


    @UiThread
    public SceneLightFlowFragment_ViewBinding(SceneLightFlowFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
        target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", SeekBar.class);
        target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", SeekBar.class);
        // Slots 1 to 4 each get an edit row, a tag image and a preview circle, bound in matching
        // groups below.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared before the views are released.
        SceneLightFlowFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so they can be
        // collected once the view hierarchy goes away.
        target.tvTitle = null;
        target.ivTitleLeft = null;
        target.llTitleLeft = null;
        target.tvTitleRight = null;
        target.llTitleRight = null;
        target.sbTime = null;
        target.sbLight = null;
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
    }
}
