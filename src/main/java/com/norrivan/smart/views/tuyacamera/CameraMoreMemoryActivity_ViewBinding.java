/*
 * Connects the view fields of CameraMoreMemoryActivity to views in its layout and sends clicks on
 * four of them to onViewClicked. The constructor looks up each required view by id, and a missing
 * or wrongly typed view fails with the given field description. It keeps the four clickable views
 * so that unbind can detach their listeners. unbind clears every bound field on the activity and
 * may run only once.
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

public class CameraMoreMemoryActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private CameraMoreMemoryActivity target;

    /**
     * These four clickable views are kept only so that unbind can remove their click listeners.
     */
    private View llTitleLeftView;
    private View rlCameraMemoryFormatView;
    private View rlRecordModeEventView;
    private View rlRecordModeContinuousView;

    @UiThread
    public CameraMoreMemoryActivity_ViewBinding(CameraMoreMemoryActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraMoreMemoryActivity_ViewBinding(final CameraMoreMemoryActivity target, View source) {
        this.target = target;

        View view;
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        // Clickable views are first found untyped so the same reference can be stored for unbind,
        // then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
        target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        llTitleLeftView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one call, so a double tap
        // on a row publishes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCameraMemoryTotal = Utils.findRequiredViewAsType(source, R.id.tv_camera_memory_total, "field 'tvCameraMemoryTotal'", TextView.class);
        target.tvCameraMemoryUsed = Utils.findRequiredViewAsType(source, R.id.tv_camera_memory_used, "field 'tvCameraMemoryUsed'", TextView.class);
        target.tvCameraMemoryRemain = Utils.findRequiredViewAsType(source, R.id.tv_camera_memory_remain, "field 'tvCameraMemoryRemain'", TextView.class);
        target.sbCameraMemorySwitch = Utils.findRequiredViewAsType(source, R.id.sb_camera_memory_switch, "field 'sbCameraMemorySwitch'", SwitchButton.class);
        target.llCameraMemoryMode = Utils.findRequiredViewAsType(source, R.id.ll_camera_memory_mode, "field 'llCameraMemoryMode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_camera_memory_format, "field 'rlCameraMemoryFormat' and method 'onViewClicked'");
        target.rlCameraMemoryFormat = Utils.castView(view, R.id.rl_camera_memory_format, "field 'rlCameraMemoryFormat'", RelativeLayout.class);
        rlCameraMemoryFormatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRecordModeEvent = Utils.findRequiredViewAsType(source, R.id.iv_record_mode_event, "field 'ivRecordModeEvent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_record_mode_event, "field 'rlRecordModeEvent' and method 'onViewClicked'");
        target.rlRecordModeEvent = Utils.castView(view, R.id.rl_record_mode_event, "field 'rlRecordModeEvent'", RelativeLayout.class);
        rlRecordModeEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRecordModeContinuous = Utils.findRequiredViewAsType(source, R.id.iv_record_mode_continuous, "field 'ivRecordModeContinuous'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_record_mode_continuous, "field 'rlRecordModeContinuous' and method 'onViewClicked'");
        target.rlRecordModeContinuous = Utils.castView(view, R.id.rl_record_mode_continuous, "field 'rlRecordModeContinuous'", RelativeLayout.class);
        rlRecordModeContinuousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlRecordSwitch = Utils.findRequiredViewAsType(source, R.id.rl_record_switch, "field 'rlRecordSwitch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraMoreMemoryActivity target = this.target;
        // A second call to unbind throws here, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object outlives its
        // layout.
        target.ivTitleLeft = null;
        target.tvTitleLeft = null;
        target.llTitleLeft = null;
        target.tvTitle = null;
        target.tvCameraMemoryTotal = null;
        target.tvCameraMemoryUsed = null;
        target.tvCameraMemoryRemain = null;
        target.sbCameraMemorySwitch = null;
        target.llCameraMemoryMode = null;
        target.rlCameraMemoryFormat = null;
        target.ivRecordModeEvent = null;
        target.rlRecordModeEvent = null;
        target.ivRecordModeContinuous = null;
        target.rlRecordModeContinuous = null;
        target.rlRecordSwitch = null;

        // Listeners are removed so the views no longer hold references back to the activity
        // through the click handlers.
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
        rlCameraMemoryFormatView.setOnClickListener(null);
        rlCameraMemoryFormatView = null;
        rlRecordModeEventView.setOnClickListener(null);
        rlRecordModeEventView = null;
        rlRecordModeContinuousView.setOnClickListener(null);
        rlRecordModeContinuousView = null;
    }
}
