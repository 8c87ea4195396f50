package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

/**
 * Finds the delay screen's views by id and wires the seven click targets to onViewClicked;
 * unbind() reverses both steps.
 */
public class DelayEffectiveTimeActivity_ViewBinding implements Unbinder {
  private DelayEffectiveTimeActivity target;

  /**
   * One field per clickable view, kept only so that unbind() can detach its listener.
   */
  private View view2131231286;

  private View view2131231205;

  private View view2131231203;

  private View view2131231201;

  private View view2131231202;

  private View view2131231204;

  private View view2131231287;

  @UiThread
  public DelayEffectiveTimeActivity_ViewBinding(DelayEffectiveTimeActivity target) {
    // Uses the window's decor view as the root, so every id is resolved against the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayEffectiveTimeActivity_ViewBinding(final DelayEffectiveTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong view type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivEffectNowSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_now_selected, "field 'ivEffectNowSelected'", ImageView.class);
    target.ivEffect5sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_5s_selected, "field 'ivEffect5sSelected'", ImageView.class);
    target.ivEffect15sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_15s_selected, "field 'ivEffect15sSelected'", ImageView.class);
    target.ivEffect30sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_30s_selected, "field 'ivEffect30sSelected'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivEffect60sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_60s_selected, "field 'ivEffect60sSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    view2131231286 = view;
    // All rows share one handler. A click that arrives before the previous click has been handled
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_now, "method 'onViewClicked'");
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_5s, "method 'onViewClicked'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_15s, "method 'onViewClicked'");
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_30s, "method 'onViewClicked'");
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_60s, "method 'onViewClicked'");
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing here means a tap that arrives before the previous one on "done" has been handled
    // does not start a second upload.
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    view2131231287 = view;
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
    DelayEffectiveTimeActivity target = this.target;
    // Calling unbind() a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivEffectNowSelected = null;
    target.ivEffect5sSelected = null;
    target.ivEffect15sSelected = null;
    target.ivEffect30sSelected = null;
    target.tvTitleRight = null;
    target.ivEffect60sSelected = null;

    // Each listener is removed before its reference is cleared, so the views stop calling into the
    // unbound activity.
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
  }
}
