/*
 * Binds four views of a GWAbstractAlertFragment's layout into its fields and sends a click on any
 * of them to the fragment's onViewClicked(View), passing the clicked view so that one handler can
 * tell the four apart. The constructor finds each view under source, casts it to its field's type,
 * keeps a private reference to it and installs a debouncing click listener. unbind undoes this by
 * nulling the fragment's fields and then detaching the listeners. It works once per binding,
 * because it clears target and a second call throws.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class GWAbstractAlertFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; unbind sets it to null, and that is how a repeated unbind
     * is detected.
     */
    private GWAbstractAlertFragment target;

    /**
     * These references are kept only so that unbind can still reach the views and remove their
     * listeners after the fragment's fields are nulled.
     */
    private View tip1ClickView;
    private View ivGatewayStateClickView;
    private View tip2ClickView;
    private View llGatewayViewAlarmLogClickView;

    @UiThread
    public GWAbstractAlertFragment_ViewBinding(final GWAbstractAlertFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text if the id is absent from source, so
        // the layout must contain all four ids.
        view = Utils.findRequiredView(source, R.id.tip_1, "field 'tip1' and method 'onViewClicked'");
        target.tip1 = Utils.castView(view, R.id.tip_1, "field 'tip1'", TextView.class);
        tip1ClickView = view;
        // The anonymous listener captures target, so the fragment stays reachable from the view
        // until unbind detaches the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gateway_state, "field 'ivGatewayState' and method 'onViewClicked'");
        target.ivGatewayState = Utils.castView(view, R.id.iv_gateway_state, "field 'ivGatewayState'", ImageView.class);
        ivGatewayStateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip_2, "field 'tip2' and method 'onViewClicked'");
        target.tip2 = Utils.castView(view, R.id.tip_2, "field 'tip2'", TextView.class);
        tip2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gateway_view_alarm_log, "field 'llGatewayViewAlarmLog' and method 'onViewClicked'");
        target.llGatewayViewAlarmLog = Utils.castView(view, R.id.ll_gateway_view_alarm_log, "field 'llGatewayViewAlarmLog'", LinearLayout.class);
        llGatewayViewAlarmLogClickView = view;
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
        GWAbstractAlertFragment target = this.target;
        // target is copied to a local and cleared before any field is touched, so a second call
        // always sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tip1 = null;
        target.ivGatewayState = null;
        target.tip2 = null;
        target.llGatewayViewAlarmLog = null;

        // Removing the listeners drops the views' hold on the captured fragment.
        tip1ClickView.setOnClickListener(null);
        tip1ClickView = null;
        ivGatewayStateClickView.setOnClickListener(null);
        ivGatewayStateClickView = null;
        tip2ClickView.setOnClickListener(null);
        tip2ClickView = null;
        llGatewayViewAlarmLogClickView.setOnClickListener(null);
        llGatewayViewAlarmLogClickView = null;
    }
}
