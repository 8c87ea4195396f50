/*
 * Binds the alert settings screen's views to AlertActivity's fields using Butter Knife and sends
 * taps on seven views to the activity's single onViewClicked handler. The constructor looks up
 * every view under a root view, fails fast if any required id is missing, and wires a debouncing
 * listener on each clickable one. unbind may run only once. It clears the activity's view fields
 * first and then detaches the listeners that this binding kept.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class AlertActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; it is set to null there, which is how a second unbind call is detected.
     */
    private AlertActivity target;

    /**
     * The click-bound views are stored here, apart from the activity's fields, so that unbind can
     * detach their listeners. ll_blink_time and ll_alert_time are kept only here because the
     * activity has no field for them.
     */
    private View llTitleLeftView;
    private View llZigbeeAlertTimedView;
    private View llZigbeeAlertTriggerDeviceView;
    private View llDelayEffectiveTimeView;
    private View tvDelayEffectiveTimeView;
    private View llBlinkTimeView;
    private View llAlertTimeView;

    /**
     * The window's decor view is the search root, so the activity's content layout must already be
     * set or each required lookup fails.
     */
    @UiThread
    public AlertActivity_ViewBinding(AlertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlertActivity_ViewBinding(final AlertActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent from the tree or the view has a
        // different class. The quoted string names the field in that error message.
        target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        // A view that is both a field and a click target is found once, cast separately and held
        // in the local view, so the same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
        target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        llTitleLeftView = view;
        // The debouncing listener drops taps repeated in quick succession, then forwards to the
        // activity's one handler, which tells the views apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_zigbee_alert_timed, "field 'llZigbeeAlertTimed' and method 'onViewClicked'");
        target.llZigbeeAlertTimed = Utils.castView(view, R.id.ll_zigbee_alert_timed, "field 'llZigbeeAlertTimed'", LinearLayout.class);
        llZigbeeAlertTimedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zigbee_alert_trigger_device, "field 'llZigbeeAlertTriggerDevice' and method 'onViewClicked'");
        target.llZigbeeAlertTriggerDevice = Utils.castView(view, R.id.ll_zigbee_alert_trigger_device, "field 'llZigbeeAlertTriggerDevice'", LinearLayout.class);
        llZigbeeAlertTriggerDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delay_effective_time, "field 'llDelayEffectiveTime' and method 'onViewClicked'");
        target.llDelayEffectiveTime = Utils.castView(view, R.id.ll_delay_effective_time, "field 'llDelayEffectiveTime'", LinearLayout.class);
        llDelayEffectiveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This text view is itself a click target, sharing the handler with the row that surrounds
        // it.
        view = Utils.findRequiredView(source, R.id.tv_delay_effective_time, "field 'tvDelayEffectiveTime' and method 'onViewClicked'");
        target.tvDelayEffectiveTime = Utils.castView(view, R.id.tv_delay_effective_time, "field 'tvDelayEffectiveTime'", TextView.class);
        tvDelayEffectiveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDelayEffectiveTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_delay_effective_time_detail, "field 'tvDelayEffectiveTimeDetail'", TextView.class);
        target.tvBlinkTime = Utils.findRequiredViewAsType(source, R.id.tv_blink_time, "field 'tvBlinkTime'", TextView.class);
        target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alert_time, "field 'tvAlertTime'", TextView.class);
        target.sbAlertVolume = Utils.findRequiredViewAsType(source, R.id.sb_alert_volume, "field 'sbAlertVolume'", SeekBar.class);
        // These two rows are looked up only for clicks, so the lookup description names just the
        // method and no field is assigned on the activity.
        view = Utils.findRequiredView(source, R.id.ll_blink_time, "method 'onViewClicked'");
        llBlinkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alert_time, "method 'onViewClicked'");
        llAlertTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before any other step, so a
        // repeated unbind hits the null check and throws instead of touching cleared views.
        AlertActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references into the view tree.
        target.tvStatusBar = null;
        target.ivTitleLeft = null;
        target.tvTitleLeft = null;
        target.llTitleLeft = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.llTitleRight = null;
        target.tvTitle = null;
        target.rlTitleBg = null;
        target.llZigbeeAlertTimed = null;
        target.llZigbeeAlertTriggerDevice = null;
        target.llDelayEffectiveTime = null;
        target.tvDelayEffectiveTime = null;
        target.tvDelayEffectiveTimeDetail = null;
        target.tvBlinkTime = null;
        target.tvAlertTime = null;
        target.sbAlertVolume = null;

        // Each anonymous listener holds the activity as its target, so removing it keeps a view
        // that outlives this binding from also keeping the activity.
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
        llZigbeeAlertTimedView.setOnClickListener(null);
        llZigbeeAlertTimedView = null;
        llZigbeeAlertTriggerDeviceView.setOnClickListener(null);
        llZigbeeAlertTriggerDeviceView = null;
        llDelayEffectiveTimeView.setOnClickListener(null);
        llDelayEffectiveTimeView = null;
        tvDelayEffectiveTimeView.setOnClickListener(null);
        tvDelayEffectiveTimeView = null;
        llBlinkTimeView.setOnClickListener(null);
        llBlinkTimeView = null;
        llAlertTimeView.setOnClickListener(null);
        llAlertTimeView = null;
    }
}
