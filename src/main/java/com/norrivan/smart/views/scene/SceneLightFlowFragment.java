/*
 * Lets the user pick the flow mode's four colours, speed and brightness; on confirm it writes them
 * as a JSON dps string into the scene device list held by the application. The colour bar always
 * edits rgbValues[selected], and tapping a slot moves the bar to that slot's colour and repaints
 * the previews and tags through showColors. An existing action arrives as a bundle argument and is
 * loaded once, in the first onResume, after the views are bound. The host must be
 * SceneLightDetailActivity, whose fromAdd, sceneDeviceVo and position decide between adding a new
 * entry and replacing an existing entry's dps.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 场景-设置灯光状态界面-流光模式: four colours, speed (t) and brightness (l), saved as lightMode 5.
 */
public class SceneLightFlowFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Bundle key shared by newInstance and onResume.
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
    @BindView(R.id.sb_time)
    SeekBar sbTime;
    @BindView(R.id.sb_light)
    SeekBar sbLight;
    @BindView(R.id.rl_color_edit1)
    RelativeLayout rlColorEdit1;
    @BindView(R.id.rl_color_edit2)
    RelativeLayout rlColorEdit2;
    @BindView(R.id.rl_color_edit3)
    RelativeLayout rlColorEdit3;
    @BindView(R.id.rl_color_edit4)
    RelativeLayout rlColorEdit4;
    @BindView(R.id.iv_color_edit_tag1)
    ImageView ivColorEditTag1;
    @BindView(R.id.iv_color_edit_tag2)
    ImageView ivColorEditTag2;
    @BindView(R.id.iv_color_edit_tag3)
    ImageView ivColorEditTag3;
    @BindView(R.id.iv_color_edit_tag4)
    ImageView ivColorEditTag4;
    @BindView(R.id.civ_flow_preview1)
    CircleImageView civFlowPreview1;
    @BindView(R.id.civ_flow_preview2)
    CircleImageView civFlowPreview2;
    @BindView(R.id.civ_flow_preview3)
    CircleImageView civFlowPreview3;
    @BindView(R.id.civ_flow_preview4)
    CircleImageView civFlowPreview4;
    @BindView(R.id.cb_flow_color)
    ColorBar cbFlowColor;

    /**
     * One {red, green, blue} triple per slot, each value 0 to 255. The defaults are red, green,
     * blue and yellow.
     */
    private int[][] rgbValues = {{0xff, 0, 0}, {0, 0xff, 0}, {0, 0, 0xff}, {0xff, 0xff, 0}};
    /**
     * The colour slot that the colour bar edits, 0 to 3.
     */
    private int selected = 0;
    /**
     * Speed and brightness are 1-based: seek bar progress 0 maps to 1.
     */
    private int tValue = 50;
    private int lValue = 50;
    /**
     * Whether the stored action has already been loaded into the controls.
     */
    private boolean detailsLoaded = false;

    /**
     * Without arguments, onResume loads nothing and the defaults stay.
     */
    public static SceneLightFlowFragment newInstance() {
        return new SceneLightFlowFragment();
    }

    /**
     * The detail is stored serialized in the arguments and applied in onResume.
     */
    public static SceneLightFlowFragment newInstance(SceneActionDetail sceneActionDetail) {
        Bundle args = new Bundle();
        SceneLightFlowFragment fragment = new SceneLightFlowFragment();
        args.putSerializable(ARGS_TAG, sceneActionDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_scene_light_flow;
    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);
        // The title's right text becomes the confirm button, which onClick handles as
        // ll_title_right.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.confirm);
    }

    @Override
    protected void initEvents() {
        // Listeners are set before the progress, so any onProgressChanged the initial setProgress
        // calls cause computes the same 50 back.
        sbTime.setOnSeekBarChangeListener(this);
        sbLight.setOnSeekBarChangeListener(this);
        cbFlowColor.setOnSeekBarChangeListener(this);
        // Progress is the value minus one: 50 becomes progress 49.
        sbTime.setProgress(tValue - 1);
        sbLight.setProgress(lValue - 1);
        rlColorEdit1.setOnClickListener(this);
        rlColorEdit2.setOnClickListener(this);
        rlColorEdit3.setOnClickListener(this);
        rlColorEdit4.setOnClickListener(this);
        llTitleLeft.setOnClickListener(this);
        llTitleRight.setOnClickListener(this);
        showColors();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // detailsLoaded keeps later resumes from overwriting edits made since the first load.
        if (!detailsLoaded && getArguments() != null) {
            detailsLoaded = true;
            SceneActionDetail detail = (SceneActionDetail) getArguments().getSerializable(ARGS_TAG);
            if (detail != null) {
                setDetails(detail.getRgb1(), detail.getRgb2(), detail.getRgb3(), detail.getRgb4(),
                        detail.getL(), detail.getT());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                getActivity().finish();
                break;
            case R.id.rl_color_edit1:
                selectSlot(0);
                break;
            case R.id.rl_color_edit2:
                selectSlot(1);
                break;
            case R.id.rl_color_edit3:
                selectSlot(2);
                break;
            case R.id.rl_color_edit4:
                selectSlot(3);
                break;
            case R.id.ll_title_right:
                Map<String, Object> map = new HashMap<>();
                // Example: slot 1 at {255, 0, 0} is saved as "rgb1": "255_0_0", and a speed of 50
                // as "t": "50". lightMode stays a number while the other values are strings, and
                // the JSON key order follows the HashMap, not the insertion order.
                map.put("lightMode", 5);
                for (int i = 0; i < 4; i++) {
                    map.put("rgb" + (i + 1), rgbValues[i][0] + "_" + rgbValues[i][1] + "_" + rgbValues[i][2]);
                }
                map.put("t", "" + tValue);
                map.put("l", "" + lValue);
                String dps = new JSONObject(map).toString();
                // The cast fails if the fragment is hosted by any other activity.
                SceneLightDetailActivity activity = (SceneLightDetailActivity) getActivity();
                if (activity.fromAdd) {
                    activity.sceneDeviceVo.setDps(dps);
                    // A new entry is appended with scene device id -1, while an edit only replaces
                    // the dps of the entry at the host's position and keeps its id.
                    activity.sceneDeviceVo.setSceneDeviceId(-1);
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().add(activity.sceneDeviceVo);
                } else {
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().get(activity.position).setDps(dps);
                }
                startActivity(new Intent(mContext, AddOrEditSceneActivity.class));
                break;
        }
    }

    /**
     * selected changes before the bar moves, so any onProgressChanged the move triggers writes
     * into the new slot rather than the old one.
     */
    private void selectSlot(int slot) {
        selected = slot;
        cbFlowColor.setProgress(rgbValues[slot]);
        showColors();
    }

    /**
     * Paints the four previews and shows the tag of the selected slot only.
     */
    private void showColors() {
        CircleImageView[] previews = {civFlowPreview1, civFlowPreview2, civFlowPreview3, civFlowPreview4};
        ImageView[] tags = {ivColorEditTag1, ivColorEditTag2, ivColorEditTag3, ivColorEditTag4};
        for (int i = 0; i < 4; i++) {
            previews[i].setImageDrawable(new ColorDrawable(Color.rgb(rgbValues[i][0], rgbValues[i][1], rgbValues[i][2])));
            // INVISIBLE rather than GONE keeps each untagged slot's space in the layout.
            tags[i].setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.cb_flow_color:
                // The bar's whole triple replaces the slot's entry.
                rgbValues[selected] = cbFlowColor.getRGBValue();
                showColors();
                break;
            case R.id.sb_time:
                // Progress 0 maps to 1, so neither speed nor brightness is ever saved as 0.
                tValue = progress + 1;
                break;
            case R.id.sb_light:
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
     * @param l 已设置的亮度
     * @param t 已设置的速度
     */
    public void setDetails(int[] rgb1, int[] rgb2, int[] rgb3, int[] rgb4, int l, int t) {
        rgbValues = new int[][]{rgb1, rgb2, rgb3, rgb4};
        tValue = t;
        lValue = l;
        sbTime.setProgress(t - 1);
        sbLight.setProgress(l - 1);
        // Reselecting the current slot moves the colour bar to its loaded colour and repaints all
        // four previews.
        selectSlot(selected);
    }
}
