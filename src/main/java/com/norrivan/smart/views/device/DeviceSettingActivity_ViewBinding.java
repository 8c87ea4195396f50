/*
 * Connects the views of a device settings screen to fields of DeviceSettingActivity and sends
 * clicks on five of those views to the activity's onViewClicked(View) method, using ButterKnife's
 * helpers. The constructor looks up each view by resource id under a root view and casts it to the
 * field's type; a missing view or a wrong type throws at once. Clickable views are also kept in
 * this object's own fields so that unbind() can later remove their listeners after it has nulled
 * the activity's fields. unbind() may succeed only once, and after it the activity's bound fields
 * are null.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CircleImageView;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind(), and a second unbind() call uses that to
   * throw.
   */
  private DeviceSettingActivity target;

  /**
   * The view fields below hold the same views as the matching activity fields, so unbind() can
   * still reach them after clearing the activity's fields.
   */
  private View llTitleLeftView;

  private View rlDeviceSettingsNameView;

  private View rlDeviceSettingsShareView;

  private View rlDeviceSettingsChangeView;

  private View tvDeviceDeleteButtonView;

  /**
   * Uses the window's decor view as the search root, so it finds ids anywhere in the activity's
   * layout. The layout must already be set, or the first required lookup throws.
   */
  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(
            target,
            target.getWindow()
                    .getDecorView()
    );
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target, View source) {
    this.target = target;

    // One variable is reused for each clickable view, between its lookup, its cast and attaching
    // its listener.
    View view;
    // The description string appears in the exception message if the id is absent or the view is
    // not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(
            source,
            R.id.tv_title,
            "field 'tvTitle'",
            TextView.class
    );
    target.ivTitleLeft = Utils.findRequiredViewAsType(
            source,
            R.id.iv_title_left,
            "field 'ivTitleLeft'",
            ImageView.class
    );
    target.tvTitleLeft = Utils.findRequiredViewAsType(
            source,
            R.id.tv_title_left,
            "field 'tvTitleLeft'",
            TextView.class
    );
    // For clickable views the lookup and the cast are separate steps, because the uncast view is
    // also needed for the listener and the saved field.
    view = Utils.findRequiredView(
            source,
            R.id.ll_title_left,
            "field 'llTitleLeft' and method 'onViewClicked'"
    );
    target.llTitleLeft = Utils.castView(
            view,
            R.id.ll_title_left,
            "field 'llTitleLeft'",
            LinearLayout.class
    );
    llTitleLeftView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click sources call this same method with the clicked view, and that view is the
        // only thing that tells them apart.
        target.onViewClicked(v);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(
            source,
            R.id.iv_title_right,
            "field 'ivTitleRight'",
            ImageView.class
    );
    target.tvTitleRight = Utils.findRequiredViewAsType(
            source,
            R.id.tv_title_right,
            "field 'tvTitleRight'",
            TextView.class
    );
    // This view is only looked up. It gets no listener and no saved field, so unbind() only nulls
    // it.
    target.llTitleRight = Utils.findRequiredViewAsType(
            source,
            R.id.ll_title_right,
            "field 'llTitleRight'",
            LinearLayout.class
    );
    // The lookup fails unless the view at this id is a CircleImageView or a subclass of it.
    target.civDeviceSettingsIcon = Utils.findRequiredViewAsType(
            source,
            R.id.civ_device_settings_icon,
            "field 'civDeviceSettingsIcon'",
            CircleImageView.class
    );
    target.tvDeviceSettingsName = Utils.findRequiredViewAsType(
            source,
            R.id.tv_device_settings_name,
            "field 'tvDeviceSettingsName'",
            TextView.class
    );
    view = Utils.findRequiredView(
            source,
            R.id.rl_device_settings_name,
            "field 'rlDeviceSettingsName' and method 'onViewClicked'"
    );
    target.rlDeviceSettingsName = Utils.castView(
            view,
            R.id.rl_device_settings_name,
            "field 'rlDeviceSettingsName'",
            RelativeLayout.class
    );
    rlDeviceSettingsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeviceSettingsShare = Utils.findRequiredViewAsType(
            source,
            R.id.tv_device_settings_share,
            "field 'tvDeviceSettingsShare'",
            TextView.class
    );
    view = Utils.findRequiredView(
            source,
            R.id.rl_device_settings_share,
            "field 'rlDeviceSettingsShare' and method 'onViewClicked'"
    );
    target.rlDeviceSettingsShare = Utils.castView(
            view,
            R.id.rl_device_settings_share,
            "field 'rlDeviceSettingsShare'",
            RelativeLayout.class
    );
    rlDeviceSettingsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeviceSettingsChange = Utils.findRequiredViewAsType(
            source,
            R.id.tv_device_settings_change,
            "field 'tvDeviceSettingsChange'",
            TextView.class
    );
    view = Utils.findRequiredView(
            source,
            R.id.rl_device_settings_change,
            "field 'rlDeviceSettingsChange' and method 'onViewClicked'"
    );
    target.rlDeviceSettingsChange = Utils.castView(
            view,
            R.id.rl_device_settings_change,
            "field 'rlDeviceSettingsChange'",
            RelativeLayout.class
    );
    rlDeviceSettingsChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeviceSettingsDeleteTitle = Utils.findRequiredViewAsType(
            source,
            R.id.tv_device_settings_delete_title,
            "field 'tvDeviceSettingsDeleteTitle'",
            TextView.class
    );
    // The delete control is a plain TextView that takes clicks, bound the same way as the layout
    // rows above.
    view = Utils.findRequiredView(
            source,
            R.id.tv_device_delete_button,
            "field 'tvDeviceDeleteButton' and method 'onViewClicked'"
    );
    target.tvDeviceDeleteButton = Utils.castView(
            view,
            R.id.tv_device_delete_button,
            "field 'tvDeviceDeleteButton'",
            TextView.class
    );
    tvDeviceDeleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read so that the field can be cleared before the work below runs.
    DeviceSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the field first means any later call fails the null check above instead of running
    // again.
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.civDeviceSettingsIcon = null;
    target.tvDeviceSettingsName = null;
    target.rlDeviceSettingsName = null;
    target.tvDeviceSettingsShare = null;
    target.rlDeviceSettingsShare = null;
    target.tvDeviceSettingsChange = null;
    target.rlDeviceSettingsChange = null;
    target.tvDeviceSettingsDeleteTitle = null;
    target.tvDeviceDeleteButton = null;

    // Removing the listeners drops the anonymous click listeners, which hold the activity, so the
    // views no longer reach it and clicks after unbind do nothing.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    rlDeviceSettingsNameView.setOnClickListener(null);
    rlDeviceSettingsNameView = null;
    rlDeviceSettingsShareView.setOnClickListener(null);
    rlDeviceSettingsShareView = null;
    rlDeviceSettingsChangeView.setOnClickListener(null);
    rlDeviceSettingsChangeView = null;
    tvDeviceDeleteButtonView.setOnClickListener(null);
    tvDeviceDeleteButtonView = null;
  }
}
