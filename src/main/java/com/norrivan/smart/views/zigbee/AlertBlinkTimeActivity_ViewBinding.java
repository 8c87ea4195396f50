/*
 * Butter Knife binder for AlertBlinkTimeActivity. It finds the activity's nine view fields under a
 * root view and sends taps on the two title bar buttons and the five option rows to the activity's
 * onViewClicked. The seven click views are kept here so that unbind can detach their listeners.
 * unbind may be called once, after which the activity's view fields are null.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class AlertBlinkTimeActivity_ViewBinding implements Unbinder {
    private AlertBlinkTimeActivity target;

    /**
     * These seven views are bound only for clicks. The activity has no fields for them and tells
     * them apart by view id in onViewClicked.
     */
    private View llTitleLeftView;
    private View llTitleRightView;
    private View llAlwaysBlinkView;
    private View llBlink10minView;
    private View llBlink1minView;
    private View llBlink30sView;
    private View llNoBlinkView;

    /**
     * The search runs under the window's decor view, so the activity's content layout must already
     * be set.
     */
    @UiThread
    public AlertBlinkTimeActivity_ViewBinding(AlertBlinkTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlertBlinkTimeActivity_ViewBinding(final AlertBlinkTimeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different class; the quoted
        // string names the field in that error.
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.ivAlwaysBlink = Utils.findRequiredViewAsType(source, R.id.iv_always_blink, "field 'ivAlwaysBlink'", ImageView.class);
        target.ivBlink10minSelected = Utils.findRequiredViewAsType(source, R.id.iv_blink_10min_selected, "field 'ivBlink10minSelected'", ImageView.class);
        target.ivBlink1minSelected = Utils.findRequiredViewAsType(source, R.id.iv_blink_1min_selected, "field 'ivBlink1minSelected'", ImageView.class);
        target.ivBlink30sSelected = Utils.findRequiredViewAsType(source, R.id.iv_blink_30s_selected, "field 'ivBlink30sSelected'", ImageView.class);
        target.ivNoBlinkSelected = Utils.findRequiredViewAsType(source, R.id.iv_no_blink_selected, "field 'ivNoBlinkSelected'", ImageView.class);
        target.tvAlways = Utils.findRequiredViewAsType(source, R.id.tv_always, "field 'tvAlways'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Debouncing listeners drop quickly repeated taps, so a fast double tap on Done reaches
        // onViewClicked once.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
        llTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
        llTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_always_blink, "method 'onViewClicked'");
        llAlwaysBlinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_blink_10min, "method 'onViewClicked'");
        llBlink10minView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_blink_1min, "method 'onViewClicked'");
        llBlink1minView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_blink_30s, "method 'onViewClicked'");
        llBlink30sView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_no_blink, "method 'onViewClicked'");
        llNoBlinkView = view;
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
        // Clearing the target first makes a second unbind throw at the null check.
        AlertBlinkTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleRight = null;
        target.ivAlwaysBlink = null;
        target.ivBlink10minSelected = null;
        target.ivBlink1minSelected = null;
        target.ivBlink30sSelected = null;
        target.ivNoBlinkSelected = null;
        target.tvAlways = null;
        target.tvNo = null;
        target.tvTitle = null;

        // Each listener refers to the activity, so removing it keeps a view that outlives the
        // binding from holding the activity.
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
        llTitleRightView.setOnClickListener(null);
        llTitleRightView = null;
        llAlwaysBlinkView.setOnClickListener(null);
        llAlwaysBlinkView = null;
        llBlink10minView.setOnClickListener(null);
        llBlink10minView = null;
        llBlink1minView.setOnClickListener(null);
        llBlink1minView = null;
        llBlink30sView.setOnClickListener(null);
        llBlink30sView = null;
        llNoBlinkView.setOnClickListener(null);
        llNoBlinkView = null;
    }
}
