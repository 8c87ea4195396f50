/*
 * Binds CameraMorePowerActivity's annotated fields to the views in its layout and sends clicks on
 * the back area and the threshold row to onViewClicked. Each view is found by id and cast to its
 * field's type. The two clickable views get debounced listeners and are kept here so unbind can
 * detach them. unbind sets every bound field and listener to null and throws if it is called a
 * second time.
 */
package com.norrivan.smart.views.tuyacamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class CameraMorePowerActivity_ViewBinding implements Unbinder {
    private CameraMorePowerActivity target;

    private View llTitleLeftView;
    private View rlCameraPowerThresholdView;

    @UiThread
    public CameraMorePowerActivity_ViewBinding(CameraMorePowerActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout has to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraMorePowerActivity_ViewBinding(final CameraMorePowerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
        target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        llTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llTitleRight and tvCameraPowerMode are bound without a click listener, so unbind only
        // has to clear their fields.
        target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCameraPowerBatteryLevel = Utils.findRequiredViewAsType(source, R.id.tv_camera_power_battery_level, "field 'tvCameraPowerBatteryLevel'", TextView.class);
        target.tvCameraPowerMode = Utils.findRequiredViewAsType(source, R.id.tv_camera_power_mode, "field 'tvCameraPowerMode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_camera_power_threshold, "field 'rlCameraPowerThreshold' and method 'onViewClicked'");
        target.rlCameraPowerThreshold = Utils.castView(view, R.id.rl_camera_power_threshold, "field 'rlCameraPowerThreshold'", RelativeLayout.class);
        rlCameraPowerThresholdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCameraPowerThresholdLevel = Utils.findRequiredViewAsType(source, R.id.tv_camera_power_threshold_level, "field 'tvCameraPowerThresholdLevel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraMorePowerActivity target = this.target;
        // Nulling target first makes any later call fail here rather than on fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitleLeft = null;
        target.llTitleRight = null;
        target.tvTitle = null;
        target.tvCameraPowerBatteryLevel = null;
        target.tvCameraPowerMode = null;
        target.rlCameraPowerThreshold = null;
        target.tvCameraPowerThresholdLevel = null;

        // Detaching the listeners stops these views from holding the anonymous listener that
        // points back to the activity.
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
        rlCameraPowerThresholdView.setOnClickListener(null);
        rlCameraPowerThresholdView = null;
    }
}
