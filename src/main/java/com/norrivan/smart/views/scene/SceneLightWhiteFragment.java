/*
 * Lets the user set the brightness of a light's white mode inside a scene, and writes it into the
 * scene's device list on Confirm. Brightness is held in lValue and kept one above the SeekBar's
 * progress. A saved SceneActionDetail passed through newInstance is applied once, on the first
 * resume. On Confirm, the SceneLightDetailActivity host decides whether a new device is appended
 * or the one at its position is updated, and then the scene editor opens.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
 * 场景中的灯-微白模式设置界面
 */
public class SceneLightWhiteFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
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
    @BindView(R.id.sb_white_light)
    SeekBar sbWhiteLight;

    /**
     * Default brightness, shown as progress 49 and kept when no saved detail is given.
     */
    private int lValue = 50;

    /**
     * Set once the saved action detail has been applied, so later resumes keep the user's change.
     */
    private boolean detailsApplied = false;

    public static SceneLightWhiteFragment newInstance() {
        return new SceneLightWhiteFragment();
    }

    public static SceneLightWhiteFragment newInstance(SceneActionDetail sceneActionDetail) {
        Bundle args = new Bundle();
        SceneLightWhiteFragment fragment = new SceneLightWhiteFragment();
        args.putSerializable(ARGS_TAG, sceneActionDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_scene_light_white;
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
        sbWhiteLight.setOnSeekBarChangeListener(this);
        // Shows the default before any saved value is applied, using the same minus-one offset as
        // setDetails.
        sbWhiteLight.setProgress(lValue - 1);
        llTitleLeft.setOnClickListener(this);
        llTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    /**
     * The saved brightness is applied on the first resume only, so any change made before pausing
     * is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs once: the flag stops a later resume from replacing a value the user has already
        // changed.
        if (!detailsApplied && getArguments() != null) {
            detailsApplied = true;
            SceneActionDetail sceneActionDetail =
                    (SceneActionDetail) getArguments().getSerializable(ARGS_TAG);
            if (sceneActionDetail != null) {
                // Only the brightness is taken from the saved detail.
                setDetails(sceneActionDetail.getL());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                getActivity().finish();
                break;
            // Builds the dps JSON with lightMode 1 and the brightness as text, for example
            // {"lightMode":1,"l":"50"}; the host must be a SceneLightDetailActivity or the cast
            // fails.
            case R.id.ll_title_right:
                // 保存并返回
                if (((SceneLightDetailActivity)getActivity()).fromAdd){
                    Map<String,Object> map = new HashMap<>();
                    // Only mode and brightness are written here.
                    map.put("lightMode",1);
                    map.put("l",""+lValue);
                    JSONObject jsonObject = new JSONObject(map);
                    ((SceneLightDetailActivity)getActivity()).sceneDeviceVo.
                            setDps(jsonObject.toString());
                    ((SceneLightDetailActivity)getActivity()).sceneDeviceVo.setSceneDeviceId(-1);
                    // In add mode the new sceneDeviceVo gets id -1 and is appended to the
                    // application-wide list.
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().add(((SceneLightDetailActivity) getActivity()).sceneDeviceVo);
                } else {
                    // In edit mode only the dps of the entry at the activity's position is
                    // replaced.
                    Map<String,Object> map = new HashMap<>();
                    map.put("lightMode",1);
                    map.put("l",""+lValue);
                    JSONObject jsonObject = new JSONObject(map);
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().
                            get(((SceneLightDetailActivity) getActivity()).position).
                            setDps(jsonObject.toString());
                }
                // The scene editor opens after the list has changed.
                startActivity(new Intent(mContext,AddOrEditSceneActivity.class));
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The only SeekBar here is the brightness bar, so no id check is needed; progress 0 gives
        // brightness 1.
        lValue = progress + 1;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 设置界面已设置的值
     *
     * @param lValue 已设置的亮度
     */
    public void setDetails(int lValue) {
        // Storing first and then moving the bar keeps lValue and progress one apart.
        this.lValue = lValue;
        sbWhiteLight.setProgress(lValue - 1);
    }
}
