/*
 * Binds DelayEffectiveTimeActivity's annotated view fields and its single onViewClicked handler to
 * views in the inflated layout. ButterKnife.bind(activity) finds this class by its name and uses
 * the one-argument constructor, which searches the window's decor view. The constructor assigns
 * the title, the Done text and the five check-mark images. It then attaches a debouncing click
 * listener to each of seven clickable rows: back, Done and the five delay rows. Every lookup is
 * required, so a missing id or wrong view type fails with a message naming the field or method.
 * unbind nulls the fields, detaches all seven listeners, and can succeed only once.
 */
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

public class DelayEffectiveTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the binding as already released.
   */
  private DelayEffectiveTimeActivity target;

  /**
   * These seven view fields exist only so that unbind can detach each click listener. None of
   * these views is stored on the activity.
   */
  private View llTitleLeftView;

  private View llEffectNowView;

  private View llEffect5sView;

  private View llEffect15sView;

  private View llEffect30sView;

  private View llEffect60sView;

  private View llTitleRightView;

  @UiThread
  public DelayEffectiveTimeActivity_ViewBinding(DelayEffectiveTimeActivity target) {
    // Uses the window's decor view, so all ids must be present once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayEffectiveTimeActivity_ViewBinding(final DelayEffectiveTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown if R.id.tv_title is absent or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivEffectNowSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_now_selected, "field 'ivEffectNowSelected'", ImageView.class);
    target.ivEffect5sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_5s_selected, "field 'ivEffect5sSelected'", ImageView.class);
    target.ivEffect15sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_15s_selected, "field 'ivEffect15sSelected'", ImageView.class);
    target.ivEffect30sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_30s_selected, "field 'ivEffect30sSelected'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // After this line all five check-mark images are set. The select methods of the activity rely
    // on every one of them being non-null.
    target.ivEffect60sSelected = Utils.findRequiredViewAsType(source, R.id.iv_effect_60s_selected, "field 'ivEffect60sSelected'", ImageView.class);
    // Each of the following rows gets its own listener, but all of them call the same
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    // DebouncingOnClickListener drops clicks that follow the first one in quick succession, so a
    // double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_now, "method 'onViewClicked'");
    llEffectNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_5s, "method 'onViewClicked'");
    llEffect5sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_15s, "method 'onViewClicked'");
    llEffect15sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_30s, "method 'onViewClicked'");
    llEffect30sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_60s, "method 'onViewClicked'");
    llEffect60sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Done row is wired last. Its debouncing keeps a quick double tap from sending
    // updateGatewayDefaultScene twice.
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
    DelayEffectiveTimeActivity target = this.target;
    // A second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.tvTitle = null;
    target.ivEffectNowSelected = null;
    target.ivEffect5sSelected = null;
    target.ivEffect15sSelected = null;
    target.ivEffect30sSelected = null;
    target.tvTitleRight = null;
    target.ivEffect60sSelected = null;

    // Removing each listener breaks the link from the view back to the target activity. The field
    // is then cleared.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llEffectNowView.setOnClickListener(null);
    llEffectNowView = null;
    llEffect5sView.setOnClickListener(null);
    llEffect5sView = null;
    llEffect15sView.setOnClickListener(null);
    llEffect15sView = null;
    llEffect30sView.setOnClickListener(null);
    llEffect30sView = null;
    llEffect60sView.setOnClickListener(null);
    llEffect60sView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
