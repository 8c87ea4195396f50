/*
 * Connects RoomEditActivity's annotated fields and its click handler to the views of a layout. The
 * constructor finds each view by id and stores it in the target's field. For the six clickable
 * ids, it installs a listener that forwards to onViewClicked and keeps those views in its own
 * fields. unbind clears all of this and may run only once.
 */
package com.norrivan.smart.views.room;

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

import com.norrivan.smart.R;

public class RoomEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private RoomEditActivity target;

  private View llTitleLeftView;
  private View llNewRoomBgView;
  private View llRoomRenameView;
  private View ivNameClearView;
  private View llTitleRightView;
  private View llRoomBgSelectView;

  @UiThread
  public RoomEditActivity_ViewBinding(RoomEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomEditActivity_ViewBinding(final RoomEditActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or of another type; the quoted string names
    // the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_room_bg, "field 'llNewRoomBg' and method 'onViewClicked'");
    target.llNewRoomBg = Utils.castView(view, R.id.ll_new_room_bg, "field 'llNewRoomBg'", LinearLayout.class);
    llNewRoomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rename row display text; in edit mode initViews and the rename result both write to it.
    target.tvRoomEditName = Utils.findRequiredViewAsType(source, R.id.tv_room_edit_name, "field 'tvRoomEditName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_room_rename, "field 'llRoomRename' and method 'onViewClicked'");
    target.llRoomRename = Utils.castView(view, R.id.ll_room_rename, "field 'llRoomRename'", LinearLayout.class);
    llRoomRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewRoomName = Utils.findRequiredViewAsType(source, R.id.et_new_room_name, "field 'etNewRoomName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'onViewClicked'");
    target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
    ivNameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings without listeners; initViews toggles this layout's visibility by mode.
    target.llRoomNewName = Utils.findRequiredViewAsType(source, R.id.ll_room_new_name, "field 'llRoomNewName'", LinearLayout.class);
    target.ivRoomBgShow = Utils.findRequiredViewAsType(source, R.id.iv_room_bg_show, "field 'ivRoomBgShow'", ImageView.class);
    // No target field exists for this id or ll_room_bg_select, so the view is held only here so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_bg_select, "method 'onViewClicked'");
    llRoomBgSelectView = view;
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
    RoomEditActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field it assigned, so the activity no longer holds views after unbinding.
    target.tvTitle = null;
    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llNewRoomBg = null;
    target.tvRoomEditName = null;
    target.llRoomRename = null;
    target.etNewRoomName = null;
    target.ivNameClear = null;
    target.llRoomNewName = null;
    target.ivRoomBgShow = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llNewRoomBgView.setOnClickListener(null);
    llNewRoomBgView = null;
    llRoomRenameView.setOnClickListener(null);
    llRoomRenameView = null;
    ivNameClearView.setOnClickListener(null);
    ivNameClearView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    llRoomBgSelectView.setOnClickListener(null);
    llRoomBgSelectView = null;
  }
}
