/*
 * Binds views from a SmartconfigActivity layout into the activity's fields, routes clicks on the
 * left title area to the activity's onViewClicked, and undoes both in unbind. The constructor
 * looks up each view by resource id and fails at once if one is absent or of the wrong type.
 * unbind nulls those fields and detaches the listener, and may succeed only once per binding.
 */
package com.norrivan.smart.views.device;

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

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class SmartconfigActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private SmartconfigActivity target;

  /**
   * Kept separately so unbind can still reach this view to remove its listener after
   * target.llTitleLeft is nulled.
   */
  private View llTitleLeftView;

  @UiThread
  public SmartconfigActivity_ViewBinding(SmartconfigActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartconfigActivity_ViewBinding(final SmartconfigActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Looked up and cast in two steps because the same view also gets the click listener; the
    // message names both the field and the method for the error text.
    View view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.tvAddingProgressStep2 = Utils.findRequiredViewAsType(source, R.id.tv_adding_progress_step_2, "field 'tvAddingProgressStep2'", TextView.class);
    target.ivAddingProgressStep2 = Utils.findRequiredViewAsType(source, R.id.iv_adding_progress_step_2, "field 'ivAddingProgressStep2'", ImageView.class);
    target.llAddingProgress2 = Utils.findRequiredViewAsType(source, R.id.ll_adding_progress_2, "field 'llAddingProgress2'", LinearLayout.class);
    target.tvAddingProgressStep1 = Utils.findRequiredViewAsType(source, R.id.tv_adding_progress_step_1, "field 'tvAddingProgressStep1'", TextView.class);
    target.ivAddingProgressStep1 = Utils.findRequiredViewAsType(source, R.id.iv_adding_progress_step_1, "field 'ivAddingProgressStep1'", ImageView.class);
    target.llAddingProgress1 = Utils.findRequiredViewAsType(source, R.id.ll_adding_progress_1, "field 'llAddingProgress1'", LinearLayout.class);
    target.tvAddingProgressStep3 = Utils.findRequiredViewAsType(source, R.id.tv_adding_progress_step_3, "field 'tvAddingProgressStep3'", TextView.class);
    target.ivAddingProgressStep3 = Utils.findRequiredViewAsType(source, R.id.iv_adding_progress_step_3, "field 'ivAddingProgressStep3'", ImageView.class);
    target.llAddingProgress3 = Utils.findRequiredViewAsType(source, R.id.ll_adding_progress_3, "field 'llAddingProgress3'", LinearLayout.class);
    // The type check also covers this view from an outside library, so the layout must declare a
    // RingProgressBar here.
    target.rpbDeviceAddingProgressbar = Utils.findRequiredViewAsType(source, R.id.rpb_device_adding_progressbar, "field 'rpbDeviceAddingProgressbar'", RingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartconfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws instead of nulling again.
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvAddingProgressStep2 = null;
    target.ivAddingProgressStep2 = null;
    target.llAddingProgress2 = null;
    target.tvAddingProgressStep1 = null;
    target.ivAddingProgressStep1 = null;
    target.llAddingProgress1 = null;
    target.tvAddingProgressStep3 = null;
    target.ivAddingProgressStep3 = null;
    target.llAddingProgress3 = null;
    target.rpbDeviceAddingProgressbar = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // class.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
