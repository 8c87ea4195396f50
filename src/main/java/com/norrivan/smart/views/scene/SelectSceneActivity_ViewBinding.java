/*
 * Butter Knife binder for SelectSceneActivity. It fills the three view fields and attaches click
 * listeners to the cancel image and the two option frames, each forwarding the clicked view to
 * onViewClicked. It keeps its own references to the three clickable views, so unbind can detach
 * their listeners after clearing the activity fields.
 */
package com.norrivan.smart.views.scene;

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

/**
 * 选择添加手动还是定时情景绑定
 */
public class SelectSceneActivity_ViewBinding implements Unbinder {
    private SelectSceneActivity target;

    /**
     * These references exist so unbind can remove the listeners. The two option frames have no
     * field in the activity, so this binder is the only holder of them.
     */
    private View ivCancelView;
    private View flSceneSelectManualView;
    private View flSceneSelectTimingView;

    @UiThread
    public SelectSceneActivity_ViewBinding(SelectSceneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSceneActivity_ViewBinding(final SelectSceneActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent. castView then checks that the view is an
        // ImageView before assigning ivCancel.
        view = Utils.findRequiredView(source, R.id.iv_scene_select_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_scene_select_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start
        // the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        // The option frames are looked up only to attach listeners; the description string names
        // just the method for the error text.
        view = Utils.findRequiredView(source, R.id.fl_scene_select_manual, "method 'onViewClicked'");
        flSceneSelectManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_scene_select_timing, "method 'onViewClicked'");
        flSceneSelectTimingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectSceneActivity target = this.target;
        // The same guard as in the other binder: target is cleared on the first call, so a second
        // unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.llTitleLeft = null;

        // Removing each listener releases the anonymous listener, which captures the final target,
        // before the view reference itself is dropped.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        flSceneSelectManualView.setOnClickListener(null);
        flSceneSelectManualView = null;
        flSceneSelectTimingView.setOnClickListener(null);
        flSceneSelectTimingView = null;
    }
}
