/*
 * Binds SetGatewayExeActivity's view fields and click handlers in the ButterKnife style. The
 * constructor looks up each view by id under the source view and stores it on the target. It also
 * keeps the two clickable views so their listeners can be cleared later. unbind reverses all of
 * this once, so the layout must already be set when the binding is created.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.ColorBar;

/**
 * Connects layout views to SetGatewayExeActivity's fields and routes the back and confirm clicks
 * to onViewClicked. unbind undoes both.
 */
public class SetGatewayExeActivity_ViewBinding implements Unbinder {
  private SetGatewayExeActivity target;

  private View viewTitleLeft;

  private View viewTitleRight;

  @UiThread
  public SetGatewayExeActivity_ViewBinding(SetGatewayExeActivity target) {
    // The decor view is used as the search root, so this constructor works only after the
    // activity's content view has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGatewayExeActivity_ViewBinding(final SetGatewayExeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception whose message names the field when the id is
    // absent or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.chLampBrightness = Utils.findRequiredViewAsType(source, R.id.ch_lamp_brightness, "field 'chLampBrightness'", SeekBar.class);
    target.llControlBrightness = Utils.findRequiredViewAsType(source, R.id.ll_control_brightness, "field 'llControlBrightness'", LinearLayout.class);
    target.chLampColor = Utils.findRequiredViewAsType(source, R.id.ch_lamp_color, "field 'chLampColor'", ColorBar.class);
    target.llControlColor = Utils.findRequiredViewAsType(source, R.id.ll_control_color, "field 'llControlColor'", LinearLayout.class);
    target.llControlVolume = Utils.findRequiredViewAsType(source, R.id.ll_control_volume, "field 'llControlVolume'", LinearLayout.class);
    // Here the description names the handler method instead of a field, so a missing id reports
    // the method it was bound for.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // The debouncing listener filters out a repeated click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so one method serves both the back and the confirm views.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGatewayExeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.chLampBrightness = null;
    target.llControlBrightness = null;
    target.chLampColor = null;
    target.llControlColor = null;
    target.llControlVolume = null;

    // Clearing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
