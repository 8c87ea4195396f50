/*
 * Wires the function-picker activity's views and clicks through ButterKnife. The constructor finds
 * seven title and label views and two row layouts by id and assigns them to the activity's fields.
 * It also puts a debouncing click listener on five views, each of which calls onViewClicked. Each
 * clicked view is kept in a field here so unbind can remove its listener. unbind clears the nine
 * activity fields and the five listeners, and a second call throws.
 */
package com.norrivan.smart.views.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class SceneLightFunctionsActivity_ViewBinding implements Unbinder {
    private SceneLightFunctionsActivity target;

    /**
     * These hold the clicked views, including ones the activity has no field for (title left,
     * power and white rows), because unbind needs them to clear listeners.
     */
    private View viewRlFunctionsRgb;
    private View viewRlFunctionsFlow;
    private View viewLlTitleLeft;
    private View viewRlFunctionsPower;
    private View viewRlFunctionsWhite;


    @UiThread
    public SceneLightFunctionsActivity_ViewBinding(SceneLightFunctionsActivity target) {
        // Searches the window's decor view, which contains the activity's content layout, so every
        // bound id can be found there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SceneLightFunctionsActivity_ViewBinding(SceneLightFunctionsActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tvFunctionsFlow = Utils.findRequiredViewAsType(source, R.id.tv_functions_flow, "field 'tvFunctionsFlow'", TextView.class);
        target.tvFunctionsPower = Utils.findRequiredViewAsType(source, R.id.tv_functions_power, "field 'tvFunctionsPower'", TextView.class);
        target.tvFunctionsRgb = Utils.findRequiredViewAsType(source, R.id.tv_functions_rgb, "field 'tvFunctionsRgb'", TextView.class);
        target.tvFunctionsWhite = Utils.findRequiredViewAsType(source, R.id.tv_functions_white, "field 'tvFunctionsWhite'", TextView.class);
        // The row is looked up once as a plain View and then cast for the field, so one lookup
        // serves both the field and the listener. findRequiredView and castView throw
        // IllegalStateException when the id is missing or the type differs.
        view = Utils.findRequiredView(source, R.id.rl_functions_rgb, "field 'rlRgb' and method 'onViewClicked'");
        target.rlRgb = Utils.castView(view, R.id.rl_functions_rgb, "field 'rlRgb'", RelativeLayout.class);
        viewRlFunctionsRgb = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a reset
        // posted after the first click runs. A quick double tap therefore starts only one detail
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_functions_flow, "field 'rlFlow' and method 'onViewClicked'");
        target.rlFlow = Utils.castView(view, R.id.rl_functions_flow, "field 'rlFlow'", RelativeLayout.class);
        viewRlFunctionsFlow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title-left view only needs a click listener, so it is neither cast nor stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
        viewLlTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_functions_power, "method 'onViewClicked'");
        viewRlFunctionsPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_functions_white, "method 'onViewClicked'");
        viewRlFunctionsWhite = view;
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
        SceneLightFunctionsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivTitleLeft = null;
        target.tvTitleRight = null;
        target.tvFunctionsFlow = null;
        target.tvFunctionsPower = null;
        target.tvFunctionsRgb = null;
        target.tvFunctionsWhite = null;
        target.rlRgb = null;
        target.rlFlow = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        viewRlFunctionsRgb.setOnClickListener(null);
        viewRlFunctionsRgb = null;
        viewRlFunctionsFlow.setOnClickListener(null);
        viewRlFunctionsFlow = null;
        viewLlTitleLeft.setOnClickListener(null);
        viewLlTitleLeft = null;
        viewRlFunctionsPower.setOnClickListener(null);
        viewRlFunctionsPower = null;
        viewRlFunctionsWhite.setOnClickListener(null);
        viewRlFunctionsWhite = null;
    }
}
