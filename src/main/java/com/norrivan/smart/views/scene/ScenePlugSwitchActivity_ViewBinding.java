/*
 * Butter Knife view binder for ScenePlugSwitchActivity. The constructor looks up each annotated
 * view by id under the given root and assigns it to the activity's matching field, and unbind
 * clears those fields again. The one-argument constructor uses the activity window's decor view as
 * that root, so the content view must already be set.
 */
package com.norrivan.smart.views.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class ScenePlugSwitchActivity_ViewBinding implements Unbinder {
    private ScenePlugSwitchActivity target;

    @UiThread
    public ScenePlugSwitchActivity_ViewBinding(ScenePlugSwitchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScenePlugSwitchActivity_ViewBinding(ScenePlugSwitchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the stated class. The quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        target.llSetOn = Utils.findRequiredViewAsType(source, R.id.ll_scene_set_on, "field 'llSetOn'", LinearLayout.class);
        target.llSetOff = Utils.findRequiredViewAsType(source, R.id.ll_scene_set_off, "field 'llSetOff'", LinearLayout.class);
        target.ivSetOn = Utils.findRequiredViewAsType(source, R.id.iv_scene_set_on, "field 'ivSetOn'", ImageView.class);
        target.ivSetOff = Utils.findRequiredViewAsType(source, R.id.iv_scene_set_off, "field 'ivSetOff'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ScenePlugSwitchActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once it no longer needs
        // them.
        target.tvTitle = null;
        target.ivTitleLeft = null;
        target.tvTitleRight = null;
        target.llTitleLeft = null;
        target.llSetOn = null;
        target.llSetOff = null;
        target.ivSetOn = null;
        target.ivSetOff = null;
    }
}
