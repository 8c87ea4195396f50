/*
 * Binds TuyaMessageActivity's title rows, title texts and message list, and routes clicks on both
 * title rows to the single onViewClicked(View) handler. Required views are looked up under a
 * source view, which is the decor view by default. unbind nulls each field and detaches both
 * listeners. A second unbind call throws IllegalStateException.
 */
package com.norrivan.smart.views.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class TuyaMessageActivity_ViewBinding implements Unbinder {
  private TuyaMessageActivity target;

  /**
   * Holds the left title row so its listener can be removed in unbind.
   */
  private View view7f080236;

  /**
   * Holds the right title row for the same reason.
   */
  private View view7f080237;

  @UiThread
  public TuyaMessageActivity_ViewBinding(TuyaMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuyaMessageActivity_ViewBinding(final TuyaMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    view7f080236 = view;
    // The debouncing listener passes the clicked view on, so the handler can tell left from right
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each required lookup fails with a message naming the field if the id is missing from the
    // layout.
    target.rvTuyaMessage = Utils.findRequiredViewAsType(source, R.id.rv_tuya_message, "field 'rvTuyaMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitle = null;
    target.rvTuyaMessage = null;

    view7f080236.setOnClickListener(null);
    view7f080236 = null;
    view7f080237.setOnClickListener(null);
    // Both listeners are detached, so neither row calls back into the released activity.
    view7f080237 = null;
  }
}
