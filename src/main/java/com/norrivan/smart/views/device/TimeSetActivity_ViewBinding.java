/*
 * Binds the timer-setting screen's views into a TimeSetActivity: two WheelView pickers, title bar
 * parts, labels, a ToggleButton and several layouts. Five of them get debounced listeners, and
 * each of those listeners calls the activity's onViewClicked with the tapped view. Construction
 * looks up every view at once and throws on a missing id or wrong type. unbind nulls the sixteen
 * activity fields, then detaches the five listeners, and may run only once.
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

import com.contrarywind.view.WheelView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.togglebutton.ToggleButton;

public class TimeSetActivity_ViewBinding implements Unbinder {
  private TimeSetActivity target;

  /**
   * One saved reference per view that received a listener, needed because unbind nulls the
   * matching activity field before it detaches that listener.
   */
  private View rlTimerTypeClickable;
  private View llTitleLeftClickable;
  private View llTitleRightClickable;
  private View tbTimerStateClickable;
  private View tvDeleteTimerClickable;

  @UiThread
  public TimeSetActivity_ViewBinding(TimeSetActivity target) {
    // Searches the whole window, so the content view must already be set or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSetActivity_ViewBinding(final TimeSetActivity target, View source) {
    this.target = target;

    View view;
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    // The field Hour is bound to id wv_hour and Min to wv_min; field and id names differ, so a
    // rename on either side must keep each pair matched.
    target.Hour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'Hour'", WheelView.class);
    target.Min = Utils.findRequiredViewAsType(source, R.id.wv_min, "field 'Min'", WheelView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvtitleright = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvtitleright'", TextView.class);
    target.tvtitleleft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvtitleleft'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // A whole RelativeLayout is made clickable, so a tap inside it that no child consumes reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_timer_type, "field 'rlTimerType' and method 'onViewClicked'");
    target.rlTimerType = Utils.castView(view, R.id.rl_timer_type, "field 'rlTimerType'", RelativeLayout.class);
    rlTimerTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound from id rl_timer_add_state, which differs from the field name, and given no listener.
    target.rlTimerState = Utils.findRequiredViewAsType(source, R.id.rl_timer_add_state, "field 'rlTimerState'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTimerType = Utils.findRequiredViewAsType(source, R.id.tv_timer_type, "field 'tvTimerType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The listener passes only the view, not an on or off state, so onViewClicked must read any
    // state from tbTimerState itself.
    view = Utils.findRequiredView(source, R.id.tb_timer_state, "field 'tbTimerState' and method 'onViewClicked'");
    target.tbTimerState = Utils.castView(view, R.id.tb_timer_state, "field 'tbTimerState'", ToggleButton.class);
    tbTimerStateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A TextView made clickable; its tap goes to the same onViewClicked as the other four, which
    // must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_delete_timer, "field 'tvDeleteTimer' and method 'onViewClicked'");
    target.tvDeleteTimer = Utils.castView(view, R.id.tv_delete_timer, "field 'tvDeleteTimer'", TextView.class);
    tvDeleteTimerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSetActivity target = this.target;
    // Setting target to null just above makes a second unbind throw here, before it reaches the
    // already-null Clickable fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTimer = null;
    target.Hour = null;
    target.Min = null;
    target.tvtitle = null;
    target.tvtitleright = null;
    target.tvtitleleft = null;
    target.ivTitleLeft = null;
    target.rlTimerType = null;
    target.rlTimerState = null;
    target.llTitleLeft = null;
    target.tvTimerType = null;
    target.llTitleRight = null;
    target.tbTimerState = null;
    target.tvDeleteTimer = null;
    target.tvTip1 = null;
    target.tvTip2 = null;

    // Cleared through saved references because the activity fields above are already null; each
    // listener captures the activity, so detaching it stops these views from keeping the activity
    // reachable.
    rlTimerTypeClickable.setOnClickListener(null);
    rlTimerTypeClickable = null;
    llTitleLeftClickable.setOnClickListener(null);
    llTitleLeftClickable = null;
    llTitleRightClickable.setOnClickListener(null);
    llTitleRightClickable = null;
    tbTimerStateClickable.setOnClickListener(null);
    tbTimerStateClickable = null;
    tvDeleteTimerClickable.setOnClickListener(null);
    tvDeleteTimerClickable = null;
  }
}
