/*
 * Binds DvHumitrueActivity's title and reading views by id and sends clicks on the right title
 * area to onViewClicked. The left title area is only stored as a field here, since the activity
 * attaches its own back listener. unbind clears every field and the click listener and throws if
 * run a second time.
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

public class DvHumitrueActivity_ViewBinding implements Unbinder {
  private DvHumitrueActivity target;

  private View llTitleRightView;

  @UiThread
  public DvHumitrueActivity_ViewBinding(DvHumitrueActivity target) {
    // Searches the window's decor view when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DvHumitrueActivity_ViewBinding(final DvHumitrueActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTempDegree = Utils.findRequiredViewAsType(source, R.id.tv_temp_degree, "field 'tvTempDegree'", TextView.class);
    target.tvHumidityDegree = Utils.findRequiredViewAsType(source, R.id.tv_humidity_degree, "field 'tvHumidityDegree'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // ll_title_right has no field in the activity; the view is fetched only to attach the click
    // handler and is remembered in llTitleRightView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    llTitleRightView = view;
    // Debouncing drops repeat taps that come before the first is handled, so one tap opens one
    // settings screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DvHumitrueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.llTitleLeft = null;
    target.tvTempDegree = null;
    target.tvHumidityDegree = null;
    target.ivTitleRight = null;

    // Detaching the listener stops a late tap from reaching the released activity.
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
