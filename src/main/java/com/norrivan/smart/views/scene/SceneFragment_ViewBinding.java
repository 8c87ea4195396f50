/*
 * Wires the scene list fragment's eight views for ButterKnife. The constructor finds each view by
 * id inside the given view, checks its type and stores it in the fragment's field; unbind sets
 * those fields back to null. None of these views gets a listener here, so unbind only has
 * references to drop.
 */
package com.norrivan.smart.views.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

/**
 * Wires the scene list page's views into the fragment's fields and clears them again in unbind.
 */
public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  @UiThread
  public SceneFragment_ViewBinding(SceneFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, with the field named in the message.
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.xrvSceneList = Utils.findRequiredViewAsType(source, R.id.xrv_scene_list, "field 'xrvSceneList'", XRecyclerView.class);
    target.tvAddScene = Utils.findRequiredViewAsType(source, R.id.tv_add_scene_button, "field 'tvAddScene'", TextView.class);
    target.llNoScene = Utils.findRequiredViewAsType(source, R.id.ll_no_scene, "field 'llNoScene'", LinearLayout.class);
    target.srlSceneList = Utils.findRequiredViewAsType(source, R.id.srl_scene_list, "field 'srlSceneList'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.xrvSceneList = null;
    target.tvAddScene = null;
    target.llNoScene = null;
    target.srlSceneList = null;
  }
}
