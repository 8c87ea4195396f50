/*
 * Looks up the title, the Wi-Fi name text and the password field in the given root view and stores
 * them in the activity's fields. Clicks on the change, confirm and back views all go to the
 * activity's single onViewClicked method, which receives the clicked view. The three clicked views
 * are also kept here so unbind() can reach them and detach their listeners. All binding happens at
 * once in the constructor, and unbind() clears the activity's fields and the listeners.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

/**
 * Binds the Wi-Fi name, the password field and the three clicks of WiFiConnectActivity; unbind()
 * may run only once.
 */
public class WiFiConnectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here is how a second unbind() is
   * detected.
   */
  private WiFiConnectActivity target;

  private View titleLeftView;

  private View changeWifiView;

  private View confirmWifiView;

  @UiThread
  public WiFiConnectActivity_ViewBinding(WiFiConnectActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiConnectActivity_ViewBinding(final WiFiConnectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails at bind time instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_wifi, "field 'tvChangeWifi' and method 'onViewClicked'");
    target.tvChangeWifi = Utils.castView(view, R.id.tv_change_wifi, "field 'tvChangeWifi'", TextView.class);
    changeWifiView = view;
    // ButterKnife's debouncing listener drops any debounced click until a reset posted to the main
    // thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_wifi, "field 'tvConfirmWifi' and method 'onViewClicked'");
    target.tvConfirmWifi = Utils.castView(view, R.id.tv_confirm_wifi, "field 'tvConfirmWifi'", TextView.class);
    confirmWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    titleLeftView = view;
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
    WiFiConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the guard above throws on any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvWifiName = null;
    target.etWifiPassword = null;
    target.tvChangeWifi = null;
    target.tvConfirmWifi = null;

    // Each anonymous listener captures the activity, so detaching them drops that hold on it.
    changeWifiView.setOnClickListener(null);
    changeWifiView = null;
    confirmWifiView.setOnClickListener(null);
    confirmWifiView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
