/*
 * Binds CameraMorePirActivity's annotated fields to the views in its layout and routes clicks on
 * the back area and the three sensitivity rows to onViewClicked. The constructor finds each view
 * by id and casts it to its field's type. Where a handler is declared, it attaches a debounced
 * click listener and keeps that view here so unbind can detach the listener later. unbind clears
 * every bound field and listener, and it may be called only once.
 */
package com.norrivan.smart.views.tuyacamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.SwitchButton;

public class CameraMorePirActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null and uses that to reject a second call.
     */
    private CameraMorePirActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View llTitleLeftView;
    private View rlPirLowSenseView;
    private View rlPirMediumSenseView;
    private View rlPirHighSenseView;

    @UiThread
    public CameraMorePirActivity_ViewBinding(CameraMorePirActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraMorePirActivity_ViewBinding(final CameraMorePirActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain every bound id.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
        target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        llTitleLeftView = view;
        // All four clickable views forward to the same onViewClicked, which then switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that have no click handler are found and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbCameraPirSwitch = Utils.findRequiredViewAsType(source, R.id.sb_camera_pir_switch, "field 'sbCameraPirSwitch'", SwitchButton.class);
        target.ivPirLowSense = Utils.findRequiredViewAsType(source, R.id.iv_pir_low_sense, "field 'ivPirLowSense'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pir_low_sense, "field 'rlPirLowSense' and method 'onViewClicked'");
        target.rlPirLowSense = Utils.castView(view, R.id.rl_pir_low_sense, "field 'rlPirLowSense'", RelativeLayout.class);
        rlPirLowSenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPirMediumSense = Utils.findRequiredViewAsType(source, R.id.iv_pir_medium_sense, "field 'ivPirMediumSense'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pir_medium_sense, "field 'rlPirMediumSense' and method 'onViewClicked'");
        target.rlPirMediumSense = Utils.castView(view, R.id.rl_pir_medium_sense, "field 'rlPirMediumSense'", RelativeLayout.class);
        rlPirMediumSenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPirHighSense = Utils.findRequiredViewAsType(source, R.id.iv_pir_high_sense, "field 'ivPirHighSense'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pir_high_sense, "field 'rlPirHighSense' and method 'onViewClicked'");
        target.rlPirHighSense = Utils.castView(view, R.id.rl_pir_high_sense, "field 'rlPirHighSense'", RelativeLayout.class);
        rlPirHighSenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCameraPirSense = Utils.findRequiredViewAsType(source, R.id.ll_camera_pir_sense, "field 'llCameraPirSense'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraMorePirActivity target = this.target;
        // A second unbind throws here instead of running against the fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field in the activity is null, so code that touches these views
        // after unbind will fail.
        target.llTitleLeft = null;
        target.tvTitle = null;
        target.sbCameraPirSwitch = null;
        target.ivPirLowSense = null;
        target.rlPirLowSense = null;
        target.ivPirMediumSense = null;
        target.rlPirMediumSense = null;
        target.ivPirHighSense = null;
        target.rlPirHighSense = null;
        target.llCameraPirSense = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // the anonymous listener that points back to the activity.
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
        rlPirLowSenseView.setOnClickListener(null);
        rlPirLowSenseView = null;
        rlPirMediumSenseView.setOnClickListener(null);
        rlPirMediumSenseView = null;
        rlPirHighSenseView.setOnClickListener(null);
        rlPirHighSenseView = null;
    }
}
