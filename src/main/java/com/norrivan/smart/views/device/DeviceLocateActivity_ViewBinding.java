/*
 * Connects DeviceLocateActivity's fields to views in a root view, which defaults to the window's
 * decor view. It finds each view by id, casts it to the field's type, and assigns it straight into
 * the activity's package-visible fields. Three of those views also get debouncing click listeners
 * that forward to onViewClicked, and they are kept in fields so unbind can detach them. unbind
 * clears every assigned field, removes those listeners, and throws if it is called a second time.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class DeviceLocateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which also uses it as the "already cleared" marker.
   */
  private DeviceLocateActivity target;

  private View llTitleLeftView;

  private View tvGetStartedButtonView;

  private View rlChoiceDeviceHomeView;

  @UiThread
  public DeviceLocateActivity_ViewBinding(DeviceLocateActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLocateActivity_ViewBinding(final DeviceLocateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted text
    // names the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // The clickable views are found once, stored both in the activity and in this class, then cast
    // for the activity field.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap on confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.etStartedName = Utils.findRequiredViewAsType(source, R.id.et_started_name, "field 'etStartedName'", EditText.class);
    target.tvStartedNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_started_name_title, "field 'tvStartedNameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_started_button, "field 'tvGetStartedButton' and method 'onViewClicked'");
    target.tvGetStartedButton = Utils.castView(view, R.id.tv_get_started_button, "field 'tvGetStartedButton'", TextView.class);
    tvGetStartedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceStartedRoom = Utils.findRequiredViewAsType(source, R.id.tv_device_started_room, "field 'tvDeviceStartedRoom'", TextView.class);
    target.tvDeviceStartedHome = Utils.findRequiredViewAsType(source, R.id.tv_device_started_home, "field 'tvDeviceStartedHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choice_device_home, "field 'rlChoiceDeviceHome' and method 'onViewClicked'");
    target.rlChoiceDeviceHome = Utils.castView(view, R.id.rl_choice_device_home, "field 'rlChoiceDeviceHome'", RelativeLayout.class);
    rlChoiceDeviceHomeView = view;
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
    DeviceLocateActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.etStartedName = null;
    target.tvStartedNameTitle = null;
    target.tvGetStartedButton = null;
    target.tvDeviceStartedRoom = null;
    target.tvDeviceStartedHome = null;
    target.rlChoiceDeviceHome = null;

    // Listeners are removed so these views no longer hold a reference to the activity through the
    // anonymous callbacks.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    tvGetStartedButtonView.setOnClickListener(null);
    tvGetStartedButtonView = null;
    rlChoiceDeviceHomeView.setOnClickListener(null);
    rlChoiceDeviceHomeView = null;
  }
}
