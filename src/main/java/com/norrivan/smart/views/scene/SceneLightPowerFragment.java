/*
 * Lets the user choose whether a light in a scene is switched on or off, and writes that choice
 * into the scene's device list when Confirm is tapped. The choice lives in powerStatus; every path
 * that changes it then calls selectStatus to repaint the two options. A saved SceneActionDetail
 * passed through newInstance is applied once, on the first resume. On Confirm, the host activity,
 * which must be a SceneLightDetailActivity, decides whether to append a new scene device or update
 * the one at its stored position. After that the scene editor is opened.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.bean.SceneActionDetail;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 场景中的灯-开关设置界面
 */
public class SceneLightPowerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance(SceneActionDetail) stores the saved action and onResume
     * reads it back.
     */
    private static final String ARGS_TAG = "actionDetail";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.ll_scene_set_on)
    LinearLayout llSetOn;
    @BindView(R.id.ll_scene_set_off)
    LinearLayout llSetOff;
    @BindView(R.id.iv_scene_set_on)
    ImageView ivSetOn;
    @BindView(R.id.iv_scene_set_off)
    ImageView ivSetOff;
    @BindView(R.id.tv_scene_set_on)
    TextView tvSetOn;
    @BindView(R.id.tv_scene_set_off)
    TextView tvSetOff;

    /**
     * Defaults to on, so a fragment made without a saved action offers "on" until the user picks
     * otherwise.
     */
    private boolean powerStatus = true;

    /**
     * Set once the saved action detail has been applied, so later resumes keep the user's choice.
     */
    private boolean detailsApplied = false;

    public static SceneLightPowerFragment newInstance() {
        return new SceneLightPowerFragment();
    }

    /**
     * The detail is only stored in the arguments here, because the views do not exist yet;
     * onResume applies it once they are bound.
     */
    public static SceneLightPowerFragment newInstance(SceneActionDetail sceneActionDetail) {
        Bundle args = new Bundle();
        SceneLightPowerFragment fragment = new SceneLightPowerFragment();
        args.putSerializable(ARGS_TAG, sceneActionDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_scene_light_power;
    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.confirm);
    }

    @Override
    protected void initEvents() {
        llTitleLeft.setOnClickListener(this);
        llTitleRight.setOnClickListener(this);
        llSetOn.setOnClickListener(this);
        llSetOff.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // Paints the default selection so the screen never shows both options unmarked before any
        // saved value arrives.
        selectStatus();
    }

    /**
     * The saved power value is applied on the first resume only, so any choice the user made before
     * the fragment was paused is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Fragments from the no-argument newInstance have null arguments and keep the default.
        if (!detailsApplied && getArguments() != null) {
            // The flag is set before the detail is read, so a missing or null detail is not looked
            // up again on later resumes.
            detailsApplied = true;
            SceneActionDetail sceneActionDetail =
                    (SceneActionDetail) getArguments().getSerializable(ARGS_TAG);
            if (sceneActionDetail != null) {
                setDetails(sceneActionDetail.getPower());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                // Leaves without writing anything to the scene device list.
                getActivity().finish();
                break;
            case R.id.ll_scene_set_on:
                // Each option sets the flag and then repaints both rows, so exactly one row stays
                // marked.
                powerStatus = true;
                selectStatus();
                break;
            case R.id.ll_scene_set_off:
                powerStatus = false;
                selectStatus();
                break;
            // Builds the dps JSON with lightMode 4 and the status as a string, for example
            // {"lightMode":4,"status":"false"}; the cast to SceneLightDetailActivity fails with
            // ClassCastException under any other host.
            case R.id.ll_title_right:
                // 保存并返回
                if (((SceneLightDetailActivity)getActivity()).fromAdd){
                    // In add mode the JSON goes onto the activity's new sceneDeviceVo, which is
                    // marked with id -1 and appended to the application-wide list.
                    Map<String,Object> map = new HashMap<>();
                    map.put("lightMode",4);
                    // The status is stored as the text "true" or "false", not as a JSON boolean.
                    map.put("status",String.valueOf(powerStatus));
                    JSONObject jsonObject = new JSONObject(map);
                    ((SceneLightDetailActivity)getActivity()).sceneDeviceVo.
                            setDps(jsonObject.toString());
                    ((SceneLightDetailActivity)getActivity()).sceneDeviceVo.setSceneDeviceId(-1);
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().add(((SceneLightDetailActivity) getActivity()).sceneDeviceVo);
                } else {
                    // In edit mode only the dps of the existing entry at the activity's position
                    // is replaced; its id is left unchanged.
                    Map<String,Object> map = new HashMap<>();
                    map.put("lightMode",4);
                    map.put("status",String.valueOf(powerStatus));
                    JSONObject jsonObject = new JSONObject(map);
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().
                            get(((SceneLightDetailActivity) getActivity()).position).
                            setDps(jsonObject.toString());
                }
                // The scene editor is started after the list has been updated, so it can read the
                // new or changed entry.
                startActivity(new Intent(mContext, AddOrEditSceneActivity.class));
                break;
        }
    }

    /**
     * The selected row shows its image and the theme colour, while the other row shows black text.
     */
    private void selectStatus() {
        if (powerStatus) {
            ivSetOn.setVisibility(View.VISIBLE);
            tvSetOn.setTextColor(getResources().getColor(R.color.main_theme_color));
            // INVISIBLE rather than GONE keeps the hidden image's space, so the rows do not shift
            // when the selection changes.
            ivSetOff.setVisibility(View.INVISIBLE);
            tvSetOff.setTextColor(getResources().getColor(R.color.device_detail_black));
        } else {
            ivSetOn.setVisibility(View.INVISIBLE);
            tvSetOn.setTextColor(getResources().getColor(R.color.device_detail_black));
            ivSetOff.setVisibility(View.VISIBLE);
            tvSetOff.setTextColor(getResources().getColor(R.color.main_theme_color));
        }
    }

    /**
     * 设置界面已设置的值
     *
     * @param status 已设置的开关状态
     */
    public void setDetails(boolean status) {
        // The value is stored before repainting, so selectStatus reads the new state.
        powerStatus = status;
        selectStatus();
    }

}
