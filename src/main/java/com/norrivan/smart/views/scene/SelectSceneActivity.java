/*
 * Shows a chooser with the shared title bar hidden, a cancel image and two options. Each option
 * opens AddOrEditSceneActivity to create either a manual or a timed scene. Clicks reach
 * onViewClicked through the generated binding, which dispatches on the clicked view's id.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

/**
 * 选择添加手动还是定时情景
 */
public class SelectSceneActivity extends BaseActivity {

    @BindView(R.id.iv_scene_select_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;

    @Override
    protected int getContentViewId() {
        return R.layout.act_scene_select;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.white_block_bg);
        setTitleBarColor(R.color.white_block_bg);
        // Hides the title text and back area; the cancel image takes the place of the back area on
        // this screen.
        tvTitle.setVisibility(View.GONE);
        llTitleLeft.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.iv_scene_select_cancel, R.id.fl_scene_select_manual, R.id.fl_scene_select_timing})
    public void onViewClicked(View view) {
        // Both create options send action "addScene" with a "scene type" extra of "Manual" or
        // "Timing". Each then finishes, so going back from the editor skips this chooser.
        switch (view.getId()) {
            case R.id.iv_scene_select_cancel:
                finish();
                break;
            case R.id.fl_scene_select_manual:
                Intent intent = new Intent(mContext, AddOrEditSceneActivity.class);
                intent.setAction("addScene");
                intent.putExtra("scene type", "Manual");
                startActivity(intent);
                finish();
                break;
            case R.id.fl_scene_select_timing:
                Intent intent1 = new Intent(mContext, AddOrEditSceneActivity.class);
                intent1.setAction("addScene");
                intent1.putExtra("scene type", "Timing");
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }
}
