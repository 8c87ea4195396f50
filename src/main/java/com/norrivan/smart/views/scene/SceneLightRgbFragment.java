/*
 * Lets the user pick a colour and a brightness for a light in a scene, shows the colour in a round
 * preview, and writes both into the scene's device list on Confirm. One SeekBar listener serves
 * both the ColorBar and the brightness bar and tells them apart by view id. The colour is kept as
 * a three-element array and the brightness as lValue. A saved SceneActionDetail is applied once,
 * on the first resume. On Confirm, the SceneLightDetailActivity host chooses between appending a
 * new device and updating the one at its position.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.ColorBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 场景-设置灯光状态界面-RGB模式
 */

public class SceneLightRgbFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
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
    @BindView(R.id.cb_rgbl_color)
    ColorBar cbRgblColor;
    @BindView(R.id.sb_light)
    SeekBar sbLight;
    @BindView(R.id.civ_color_preview)
    CircleImageView civColorPreview;
    /**
     * Red, green and blue in that order; the default {255, 0, 0} is pure red until the colour bar
     * or a saved detail replaces it.
     */
    private int[] rgbValue = {0xff, 0, 0};
    /**
     * Brightness as stored and sent; it is always one more than the brightness bar's progress.
     */
    private int lValue = 50;
    /**
     * Set once the stored arguments have been shown.
     */
    private boolean detailsApplied;

    public static SceneLightRgbFragment newInstance() {
        return new SceneLightRgbFragment();
    }

    public static SceneLightRgbFragment newInstance(SceneActionDetail sceneActionDetail) {
        Bundle args = new Bundle();
        SceneLightRgbFragment fragment = new SceneLightRgbFragment();
        args.putSerializable(ARGS_TAG, sceneActionDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_scene_light_rgbl;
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
        cbRgblColor.setOnSeekBarChangeListener(this);
        sbLight.setOnSeekBarChangeListener(this);
        // Progress is offset by one, so the default brightness 50 puts the bar at 49 and progress
        // 0 means brightness 1.
        sbLight.setProgress(lValue - 1);
        // The preview is painted here because initDatas does nothing and nothing else draws the
        // default colour.
        civColorPreview.setImageDrawable(new ColorDrawable(Color.rgb(rgbValue[0], rgbValue[1],
                rgbValue[2])));
        llTitleLeft.setOnClickListener(this);
        llTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    /**
     * The saved colour and brightness are shown on the first resume only, so changes made
     * before pausing are kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Applied once only; fragments created without arguments keep the red and 50 defaults.
        if (getArguments() != null && !detailsApplied) {
            detailsApplied = true;
            SceneActionDetail sceneActionDetail =
                    (SceneActionDetail) getArguments().getSerializable(ARGS_TAG);
            if (sceneActionDetail != null) {
                // Colour and brightness come from the same saved detail and are applied together.
                setDetails(sceneActionDetail.getRgb(), sceneActionDetail.getL());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                getActivity().finish();
                break;
            // Builds the dps JSON with lightMode 2; the cast fails with ClassCastException when
            // the host is not a SceneLightDetailActivity.
            case R.id.ll_title_right:
                // 保存并返回
                if (((SceneLightDetailActivity)getActivity()).fromAdd){
                    Map<String,Object> map = new HashMap<>();
                    map.put("lightMode",2);
                    // Components are joined with underscores, so {255, 128, 0} becomes
                    // "255_128_0".
                    map.put("rgb",rgbValue[0]+"_"+rgbValue[1]+"_"+rgbValue[2]);
                    // Brightness is sent as text, for example "50" rather than the number 50.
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
                    map.put("lightMode",2);
                    map.put("rgb",rgbValue[0]+"_"+rgbValue[1]+"_"+rgbValue[2]);
                    map.put("l",""+lValue);
                    JSONObject jsonObject = new JSONObject(map);
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().
                            get(((SceneLightDetailActivity) getActivity()).position).
                            setDps(jsonObject.toString());
                }
                // The scene editor opens after the list update, so it sees the saved colour and
                // brightness.
                startActivity(new Intent(mContext,AddOrEditSceneActivity.class));
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars report to this one listener, so the view id decides which value the change
        // belongs to.
        switch (seekBar.getId()) {
            case R.id.cb_rgbl_color:
                // The colour is read back from the ColorBar as a whole RGB array rather than taken
                // from the progress argument; the preview is then redrawn from it.
                rgbValue = cbRgblColor.getRGBValue();
                civColorPreview.setImageDrawable(new ColorDrawable(Color.rgb(rgbValue[0], rgbValue[1],
                        rgbValue[2])));
                break;
            case R.id.sb_light:
                // Undoes the offset from setProgress(lValue - 1); progress 49 gives brightness 50.
                lValue = progress + 1;
                break;
        }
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
     * @param rgbValue 已设置的rgb
     * @param lValue   已设置的亮度
     */
    public void setDetails(int[] rgbValue, int lValue) {
        // Keeps a reference to the caller's array, not a copy, so later changes to that array show
        // up here.
        this.rgbValue = rgbValue;
        this.lValue = lValue;
        // Moves both bars to the saved values; the brightness bar takes lValue - 1 to match the
        // offset used elsewhere.
        cbRgblColor.setProgress(rgbValue);
        sbLight.setProgress(lValue - 1);
    }
}
