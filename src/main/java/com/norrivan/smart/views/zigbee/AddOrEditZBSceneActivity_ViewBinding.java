/*
 * Connects AddOrEditZBSceneActivity to its layout by finding ten views by ID and storing them in
 * its fields. It also attaches click listeners to seven views, and every one of them calls the
 * activity's single onViewClicked(View), which must tell them apart by the view it receives. Two
 * of the clickable views, the left and right title bar areas, have no field and are reachable only
 * through their listener. unbind first nulls the activity's fields, then removes each listener
 * through the view references kept in this object.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;

public class AddOrEditZBSceneActivity_ViewBinding implements Unbinder {
  private AddOrEditZBSceneActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's fields, so that unbind can still
   * detach its listener after those fields are nulled, including the two title bar areas that have
   * no field.
   */
  private View xrvAutomationIfListView;

  private View tvAutomationIfAddView;

  private View xrvAutomationThenListView;

  private View tvAutomationThenAddView;

  private View llEffectiveTimePeriodView;

  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public AddOrEditZBSceneActivity_ViewBinding(AddOrEditZBSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditZBSceneActivity_ViewBinding(final AddOrEditZBSceneActivity target,
      View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found, cast into the activity's field,
    // kept in this object and then given its listener.
    View view;
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Finding and casting are done as separate steps so the same view object gets both the field
    // and the listener; the description string names the field and the method for the exception
    // message.
    view = Utils.findRequiredView(source, R.id.xrv_automation_if_list, "field 'xrvAutomationIfList' and method 'onViewClicked'");
    target.xrvAutomationIfList = Utils.castView(view, R.id.xrv_automation_if_list, "field 'xrvAutomationIfList'", XRecyclerView.class);
    xrvAutomationIfListView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_automation_if_add, "field 'tvAutomationIfAdd' and method 'onViewClicked'");
    target.tvAutomationIfAdd = Utils.castView(view, R.id.tv_automation_if_add, "field 'tvAutomationIfAdd'", TextView.class);
    tvAutomationIfAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xrv_automation_then_list, "field 'xrvAutomationThenList' and method 'onViewClicked'");
    target.xrvAutomationThenList = Utils.castView(view, R.id.xrv_automation_then_list, "field 'xrvAutomationThenList'", XRecyclerView.class);
    xrvAutomationThenListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_automation_then_add, "field 'tvAutomationThenAdd' and method 'onViewClicked'");
    target.tvAutomationThenAdd = Utils.castView(view, R.id.tv_automation_then_add, "field 'tvAutomationThenAdd'", TextView.class);
    tvAutomationThenAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail label is a plain field with no listener; only its row, ll_effective_time_period,
    // takes clicks.
    target.tvEffectiveTimePeriodDetail = Utils.findRequiredViewAsType(source, R.id.tv_effective_time_period_detail, "field 'tvEffectiveTimePeriodDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_effective_time_period, "field 'llEffectiveTimePeriod' and method 'onViewClicked'");
    target.llEffectiveTimePeriod = Utils.castView(view, R.id.ll_effective_time_period, "field 'llEffectiveTimePeriod'", LinearLayout.class);
    llEffectiveTimePeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_auto_name, "field 'etName'", EditText.class);
    // The title bar areas are bound for clicks only, so the activity sees them only as the view
    // argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    llTitleRightView = view;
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
    AddOrEditZBSceneActivity target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; the views themselves are still reachable through the
    // references this object kept, which the listener removal below relies on.
    target.tvTitleRight = null;
    target.xrvAutomationIfList = null;
    target.tvAutomationIfAdd = null;
    target.xrvAutomationThenList = null;
    target.tvAutomationThenAdd = null;
    target.tvEffectiveTimePeriodDetail = null;
    target.llEffectiveTimePeriod = null;
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.etName = null;

    // Each anonymous listener holds the activity, so removing it before dropping the view
    // reference means that view no longer keeps the activity reachable.
    xrvAutomationIfListView.setOnClickListener(null);
    xrvAutomationIfListView = null;
    tvAutomationIfAddView.setOnClickListener(null);
    tvAutomationIfAddView = null;
    xrvAutomationThenListView.setOnClickListener(null);
    xrvAutomationThenListView = null;
    tvAutomationThenAddView.setOnClickListener(null);
    tvAutomationThenAddView = null;
    llEffectiveTimePeriodView.setOnClickListener(null);
    llEffectiveTimePeriodView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
