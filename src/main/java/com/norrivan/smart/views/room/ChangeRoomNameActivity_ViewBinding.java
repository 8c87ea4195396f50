/*
 * Looks up the title, the right title area and the room name field and stores them in the
 * activity's fields. Clicks on the back area, the change button and the clear icon go to the
 * activity's onViewClicked with the clicked view. A missing id or a wrong type throws during
 * construction. unbind() nulls the three fields, detaches all three listeners and throws if called
 * again.
 */
package com.norrivan.smart.views.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

/**
 * Binds the title, the name field and the three clicks of ChangeRoomNameActivity; unbind() may run
 * only once.
 */
public class ChangeRoomNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses null to refuse a second call.
   */
  private ChangeRoomNameActivity target;

  private View titleLeftView;

  private View changeRoomNameView;

  private View nameClearView;

  @UiThread
  public ChangeRoomNameActivity_ViewBinding(ChangeRoomNameActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRoomNameActivity_ViewBinding(final ChangeRoomNameActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field only; no click is set on the right title area here.
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRoomNameChange = Utils.findRequiredViewAsType(source, R.id.et_room_name_change, "field 'etRoomNameChange'", EditText.class);
    // The three views below are bound only for their clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops a repeat click until a reset posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_room_name, "method 'onViewClicked'");
    changeRoomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "method 'onViewClicked'");
    nameClearView = view;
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
    ChangeRoomNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleRight = null;
    target.tvTitle = null;
    target.etRoomNameChange = null;

    // Each listener captures the activity, so detaching them releases it.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    changeRoomNameView.setOnClickListener(null);
    changeRoomNameView = null;
    nameClearView.setOnClickListener(null);
    nameClearView = null;
  }
}
