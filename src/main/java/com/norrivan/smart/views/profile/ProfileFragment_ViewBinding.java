/*
 * Connects ProfileFragment's view fields and clicks to views found in an inflated layout, and
 * later undoes that link. The constructor looks up each view by id under the source view. It
 * assigns the typed ones to the fragment's fields and gives the clickable ones a debouncing
 * listener that forwards to the fragment's onViewClicked. It also keeps the clickable views in its
 * own fields so unbind can detach their listeners. Unbind works once per binding: a second call
 * throws IllegalStateException.
 */
package com.norrivan.smart.views.profile;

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
import com.norrivan.smart.widget.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views and clicks; unbind sets it to null, which marks this binding
   * as spent.
   */
  private ProfileFragment target;

  /**
   * Views holding listeners set here, kept only so unbind can detach them; some have no matching
   * fragment field, so these are the only references to them in this class.
   */
  private View llTitleLeftView;
  private View tvTitleRightView;
  private View llTitleRightView;
  private View llProfileInfoView;
  private View myHomesView;
  private View myDevicesView;
  private View integrationView;
  private View helpFeedbackView;
  private View devicesSharingView;
  private View tuyaMessageView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // The quoted description is used in the error raised when the id is absent from the layout or
    // the view is not a TextView.
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    View view;
    // The view is found untyped first because it is used twice: once cast into the fragment's
    // LinearLayout field and once as the target for a click listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // Repeated clicks that arrive before the first one has been handled are dropped, not
    // forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method, so the passed view is the
        // only thing that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivProfilePhoto = Utils.findRequiredViewAsType(source, R.id.iv_profile_photo, "field 'ivProfilePhoto'", CircleImageView.class);
    // Click-only view: nothing is stored on the fragment, which is why the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_profile_info, "method 'onViewClicked'");
    llProfileInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_menu_my_homes, "method 'onViewClicked'");
    myHomesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_menu_my_devices, "method 'onViewClicked'");
    myDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_menu_integration, "method 'onViewClicked'");
    integrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_menu_help_feedback, "method 'onViewClicked'");
    helpFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_menu_devices_sharing, "method 'onViewClicked'");
    devicesSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click-bound view; any view added here needs a matching field and a matching release in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_profile_menu_tuya_message, "method 'onViewClicked'");
    tuyaMessageView = view;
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
    // Copied into a local so the field can be cleared before the fragment's fields are reset.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other release step, so a repeated call fails at the check above rather
    // than touching views already set to null.
    this.target = null;

    // Clears the fragment's view fields so it stops referring to this layout's views once they are
    // unbound.
    target.tvProfileName = null;
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.ivProfilePhoto = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, before the
    // stored view reference is cleared.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    llProfileInfoView.setOnClickListener(null);
    llProfileInfoView = null;
    myHomesView.setOnClickListener(null);
    myHomesView = null;
    myDevicesView.setOnClickListener(null);
    myDevicesView = null;
    integrationView.setOnClickListener(null);
    integrationView = null;
    helpFeedbackView.setOnClickListener(null);
    helpFeedbackView = null;
    devicesSharingView.setOnClickListener(null);
    devicesSharingView = null;
    // Done after the fragment fields, in the same order the views were bound.
    tuyaMessageView.setOnClickListener(null);
    tuyaMessageView = null;
  }
}
