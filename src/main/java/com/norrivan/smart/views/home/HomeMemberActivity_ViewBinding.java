/*
 * Binds HomeMemberActivity's eight view fields by id and routes clicks from three views (delete,
 * set administrator, title left) to onViewClicked. The delete and set-administrator views are both
 * fields and click targets. For those two, the view is first found untyped so the same instance
 * can get the listener, and then cast into the field. unbind nulls all eight fields, detaches the
 * three listeners, and throws if called a second time.
 */
package com.norrivan.smart.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CircleImageView;

public class HomeMemberActivity_ViewBinding implements Unbinder {
  private HomeMemberActivity target;

  private View memberDeleteView;

  private View setAdministratorView;

  private View titleLeftView;

  @UiThread
  public HomeMemberActivity_ViewBinding(HomeMemberActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMemberActivity_ViewBinding(final HomeMemberActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHomeMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_home_menmber_photo, "field 'ivHomeMemberPhoto'", CircleImageView.class);
    target.tvHomeMemberName = Utils.findRequiredViewAsType(source, R.id.tv_home_member_name, "field 'tvHomeMemberName'", TextView.class);
    target.tvHomeMemberEmail = Utils.findRequiredViewAsType(source, R.id.tv_home_menber_email, "field 'tvHomeMemberEmail'", TextView.class);
    // Fails with an error naming both the field and the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_member_delete, "field 'tvMemberDelete' and method 'onViewClicked'");
    // castView throws when the found view is not a TextView.
    target.tvMemberDelete = Utils.castView(view, R.id.tv_member_delete, "field 'tvMemberDelete'", TextView.class);
    memberDeleteView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from sending the
    // delete request twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMemberDeleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_delete_title, "field 'tvMemberDeleteTitle'", TextView.class);
    target.tvSetAdministratorTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_administrator_title, "field 'tvSetAdministratorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_administrator, "field 'tvSetAdministrator' and method 'onViewClicked'");
    target.tvSetAdministrator = Utils.castView(view, R.id.tv_set_administrator, "field 'tvSetAdministrator'", TextView.class);
    setAdministratorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMemberActivity target = this.target;
    // target is cleared on the first unbind, so a second call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHomeMemberPhoto = null;
    target.tvHomeMemberName = null;
    target.tvHomeMemberEmail = null;
    target.tvMemberDelete = null;
    target.tvMemberDeleteTitle = null;
    target.tvSetAdministratorTitle = null;
    target.tvSetAdministrator = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    memberDeleteView.setOnClickListener(null);
    memberDeleteView = null;
    setAdministratorView.setOnClickListener(null);
    setAdministratorView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
