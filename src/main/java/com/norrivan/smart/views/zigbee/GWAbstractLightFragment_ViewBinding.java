/*
 * Finds seven views of GWAbstractLightFragment's layout and stores them in its fields, and makes a
 * click on the tap area call the fragment's no-argument onViewClicked. Only rlTapArea gets a
 * listener, so only that view is kept in this binding. unbind nulls all seven fields, then removes
 * the listener. A second unbind throws because target has already been cleared.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.SeekArc;

public class GWAbstractLightFragment_ViewBinding implements Unbinder {
    private GWAbstractLightFragment target;

    /**
     * Kept so unbind can remove the tap listener after the fragment's rlTapArea field has been
     * nulled.
     */
    private View rlTapAreaClickView;

    @UiThread
    public GWAbstractLightFragment_ViewBinding(final GWAbstractLightFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; a missing id or a view of another
        // class fails with the field description given here.
        target.ivGatewayState = Utils.findRequiredViewAsType(source, R.id.iv_gateway_state, "field 'ivGatewayState'", ImageView.class);
        target.civLightColor = Utils.findRequiredViewAsType(source, R.id.civ_light_color, "field 'civLightColor'", CircleImageView.class);
        target.ivGatewayBulb = Utils.findRequiredViewAsType(source, R.id.iv_gateway_bulb, "field 'ivGatewayBulb'", ImageView.class);
        target.clBulb = Utils.findRequiredViewAsType(source, R.id.cl_bulb, "field 'clBulb'", ConstraintLayout.class);
        target.sacLightColor = Utils.findRequiredViewAsType(source, R.id.sac_light_color, "field 'sacLightColor'", SeekArc.class);
        view = Utils.findRequiredView(source, R.id.rl_tap_area, "field 'rlTapArea' and method 'onViewClicked'");
        target.rlTapArea = Utils.castView(view, R.id.rl_tap_area, "field 'rlTapArea'", RelativeLayout.class);
        rlTapAreaClickView = view;
        // The listener calls the handler without the view, since rlTapArea is the only clickable
        // view bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GWAbstractLightFragment target = this.target;
        // Clearing target before the fields makes any later unbind call throw instead of touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGatewayState = null;
        target.civLightColor = null;
        target.ivGatewayBulb = null;
        target.clBulb = null;
        target.sacLightColor = null;
        target.rlTapArea = null;
        target.tvTip = null;

        rlTapAreaClickView.setOnClickListener(null);
        rlTapAreaClickView = null;
    }
}
