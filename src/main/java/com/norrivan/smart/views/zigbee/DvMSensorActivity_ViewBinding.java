/*
 * ButterKnife binding that fills DvMSensorActivity's @BindView fields from a view tree and
 * connects the title-right click to onViewClicked. The one-argument constructor binds against the
 * window's decor view. Each lookup uses the findRequired helpers, which fail when a view id is
 * absent from the layout. unbind reverses all of it and can run only once.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class DvMSensorActivity_ViewBinding implements Unbinder {
    private DvMSensorActivity target;

    /**
     * Kept so unbind can remove the listener set in the constructor.
     */
    private View llTitleRightView;

    @UiThread
    public DvMSensorActivity_ViewBinding(DvMSensorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DvMSensorActivity_ViewBinding(final DvMSensorActivity target, View source) {
        this.target = target;

        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        target.srlMotionSensor = Utils.findRequiredViewAsType(source, R.id.srl_motion_sensor_list, "field 'srlMotionSensor'", MySwipeRefreshLayout.class);
        target.xrvMSList = Utils.findRequiredViewAsType(source, R.id.xrv_motion_sensor_list, "field 'xrvMSList'", XRecyclerView.class);
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
        llTitleRightView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DvMSensorActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleRight = null;
        target.tvTitle = null;
        target.llTitleLeft = null;
        target.srlMotionSensor = null;
        target.xrvMSList = null;
        target.ivTitleLeft = null;


        // Removing the listener drops the view's last reference to the activity held through the
        // anonymous class.
        llTitleRightView.setOnClickListener(null);
        llTitleRightView = null;
    }
}
