/*
 * Wires a TimeTypeActivity to its layout with Butter Knife: the constructor looks up each header
 * text and image view and each day image and "done" image by resource id and stores them on the
 * activity. It also attaches a debouncing click listener to the two header containers and to seven
 * day rows, and every one of them forwards to the activity's single onViewClicked. The clickable
 * views are kept in this object's own fields so that unbind can detach their listeners. It then
 * nulls both those fields and the activity's view fields, and it may run only once.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class TimeTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect and reject a second
   * call.
   */
  private TimeTypeActivity target;

  /**
   * Kept only so unbind can remove this listener later. The activity never receives a reference to
   * this container.
   */
  private View llTitleLeft;

  private View llTitleRight;

  private View rlTimeDay1;

  private View rlTimeDay2;

  private View rlTimeDay3;

  private View rlTimeDay4;

  private View rlTimeDay5;

  private View rlTimeDay6;

  private View rlTimeDay7;

  /**
   * Searches the activity's whole window from the decor view, so the content view must already be
   * set. Otherwise each required lookup fails.
   */
  @UiThread
  public TimeTypeActivity_ViewBinding(TimeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeTypeActivity_ViewBinding(final TimeTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type. The quoted
    // description names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTimeDay1 = Utils.findRequiredViewAsType(source, R.id.iv_time_day1, "field 'ivTimeDay1'", ImageView.class);
    target.ivTimeDay2 = Utils.findRequiredViewAsType(source, R.id.iv_time_day2, "field 'ivTimeDay2'", ImageView.class);
    target.ivTimeDay3 = Utils.findRequiredViewAsType(source, R.id.iv_time_day3, "field 'ivTimeDay3'", ImageView.class);
    target.ivTimeDay4 = Utils.findRequiredViewAsType(source, R.id.iv_time_day4, "field 'ivTimeDay4'", ImageView.class);
    target.ivTimeDay5 = Utils.findRequiredViewAsType(source, R.id.iv_time_day5, "field 'ivTimeDay5'", ImageView.class);
    target.ivTimeDay6 = Utils.findRequiredViewAsType(source, R.id.iv_time_day6, "field 'ivTimeDay6'", ImageView.class);
    target.ivTimeDay7 = Utils.findRequiredViewAsType(source, R.id.iv_time_day7, "field 'ivTimeDay7'", ImageView.class);
    // The seven "done" images are separate views from the seven day images above, bound
    // one-for-one by day number.
    target.ivTimeDay1Done = Utils.findRequiredViewAsType(source, R.id.iv_time_day1_done, "field 'ivTimeDay1Done'", ImageView.class);
    target.ivTimeDay2Done = Utils.findRequiredViewAsType(source, R.id.iv_time_day2_done, "field 'ivTimeDay2Done'", ImageView.class);
    target.ivTimeDay3Done = Utils.findRequiredViewAsType(source, R.id.iv_time_day3_done, "field 'ivTimeDay3Done'", ImageView.class);
    target.ivTimeDay4Done = Utils.findRequiredViewAsType(source, R.id.iv_time_day4_done, "field 'ivTimeDay4Done'", ImageView.class);
    target.ivTimeDay5Done = Utils.findRequiredViewAsType(source, R.id.iv_time_day5_done, "field 'ivTimeDay5Done'", ImageView.class);
    target.ivTimeDay6Done = Utils.findRequiredViewAsType(source, R.id.iv_time_day6_done, "field 'ivTimeDay6Done'", ImageView.class);
    target.ivTimeDay7Done = Utils.findRequiredViewAsType(source, R.id.iv_time_day7_done, "field 'ivTimeDay7Done'", ImageView.class);
    // The shared local variable is reused for each clickable view. Each value is copied into its
    // own field before being reassigned.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeft = view;
    // Butter Knife's debouncing listener ignores further clicks on any such listener until the
    // main thread has processed the current one. Two quick taps, even on different rows, therefore
    // produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound container routes here, so onViewClicked must tell sources apart by
        // clickedView, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    llTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Day rows 1 to 7 repeat the header pattern. Each is a container separate from its iv_time_day
    // image, and a tap anywhere on the row is delivered.
    view = Utils.findRequiredView(source, R.id.rl_time_day1, "method 'onViewClicked'");
    rlTimeDay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_day2, "method 'onViewClicked'");
    rlTimeDay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_day3, "method 'onViewClicked'");
    rlTimeDay3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_day4, "method 'onViewClicked'");
    rlTimeDay4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_day5, "method 'onViewClicked'");
    rlTimeDay5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_day6, "method 'onViewClicked'");
    rlTimeDay6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_day7, "method 'onViewClicked'");
    rlTimeDay7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before any other work. A second unbind
    // then fails with IllegalStateException instead of nulling fields twice.
    TimeTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null. Any activity code that touches them later,
    // such as an async callback, must check for null.
    target.tvTitle = null;
    target.tvTitleLeft = null;
    target.ivTitleLeft = null;
    target.tvTitleRight = null;
    target.ivTimeDay1 = null;
    target.ivTimeDay2 = null;
    target.ivTimeDay3 = null;
    target.ivTimeDay4 = null;
    target.ivTimeDay5 = null;
    target.ivTimeDay6 = null;
    target.ivTimeDay7 = null;
    target.ivTimeDay1Done = null;
    target.ivTimeDay2Done = null;
    target.ivTimeDay3Done = null;
    target.ivTimeDay4Done = null;
    target.ivTimeDay5Done = null;
    target.ivTimeDay6Done = null;
    target.ivTimeDay7Done = null;

    // The listener is cleared before the reference is dropped. The view then no longer holds the
    // anonymous listener, which captures the activity, so the activity is not kept alive through
    // it.
    llTitleLeft.setOnClickListener(null);
    llTitleLeft = null;
    llTitleRight.setOnClickListener(null);
    llTitleRight = null;
    rlTimeDay1.setOnClickListener(null);
    rlTimeDay1 = null;
    rlTimeDay2.setOnClickListener(null);
    rlTimeDay2 = null;
    rlTimeDay3.setOnClickListener(null);
    rlTimeDay3 = null;
    rlTimeDay4.setOnClickListener(null);
    rlTimeDay4 = null;
    rlTimeDay5.setOnClickListener(null);
    rlTimeDay5 = null;
    rlTimeDay6.setOnClickListener(null);
    rlTimeDay6 = null;
    rlTimeDay7.setOnClickListener(null);
    rlTimeDay7 = null;
  }
}
