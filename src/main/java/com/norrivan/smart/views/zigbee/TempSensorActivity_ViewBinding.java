/*
 * Binds a TempSensorActivity. The constructor fills its title, temperature and humidity text
 * fields from the layout. It then routes debounced taps on the left title container to the
 * activity's no-argument onViewClicked. unbind, allowed once, nulls those fields and removes the
 * listener.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class TempSensorActivity_ViewBinding implements Unbinder {
  private TempSensorActivity target;

  private View llTitleLeft;

  @UiThread
  public TempSensorActivity_ViewBinding(TempSensorActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempSensorActivity_ViewBinding(final TempSensorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTempDegree = Utils.findRequiredViewAsType(source, R.id.tv_temp_degree, "field 'tvTempDegree'", TextView.class);
    target.tvHumidityDegree = Utils.findRequiredViewAsType(source, R.id.tv_humidity_degree, "field 'tvHumidityDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempSensorActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTempDegree = null;
    target.tvHumidityDegree = null;

    // Clearing the listener stops the container from calling back into the activity after
    // unbinding.
    llTitleLeft.setOnClickListener(null);
    llTitleLeft = null;
  }
}
