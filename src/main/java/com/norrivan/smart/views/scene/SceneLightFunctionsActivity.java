/*
 * Lets the user pick which light function a scene device runs (white, RGB, flow or power) and
 * opens SceneLightDetailActivity for it. For the "fromAdd" action it works from the DeviceVo
 * passed in. Otherwise it loads an existing entry by index from the application's shared scene
 * device list and highlights the label of that entry's saved mode. Monochrome lights lose the RGB
 * and flow rows in both paths. Each row click sends the chosen mode plus either the device or the
 * list position, and the action tells the detail screen whether to start new, prefill saved values
 * or open with none.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SceneDeviceVo;
import com.zendevo.ati.whatiesdk.util.Code;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseActivity;

public class SceneLightFunctionsActivity extends BaseActivity{

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_functions_flow)
    TextView tvFunctionsFlow;
    @BindView(R.id.tv_functions_power)
    TextView tvFunctionsPower;
    @BindView(R.id.tv_functions_rgb)
    TextView tvFunctionsRgb;
    @BindView(R.id.tv_functions_white)
    TextView tvFunctionsWhite;
    @BindView(R.id.rl_functions_rgb)
    RelativeLayout rlRgb;
    @BindView(R.id.rl_functions_flow)
    RelativeLayout rlFlow;

    /**
     * 表示是来自添加还是修改
     */
    private boolean fromAdd;

    /**
     * Set only on the edit path, to the list element at position.
     */
    private SceneDeviceVo sceneDeviceVo;

    /**
     * Set only on the add path.
     */
    private DeviceVo mDeviceVo;

    private int deviceId;

    private int position;

    /**
     * Saved mode read from the entry's dps map on the edit path; it stays 0 when adding, and
     * onViewClicked compares it only when editing.
     */
    private int lightMode;

    @Override
    protected int getContentViewId() {
        return R.layout.act_scene_light_functions;
    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);
        tvTitle.setText(R.string.scene_light_functions);
        if ("fromAdd".equals(getIntent().getAction())) {
            fromAdd = true;
        } else {
            fromAdd = false;
        }
        if (fromAdd) {
            mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
            // The product name must match exactly; when it does, only the white and power rows
            // stay visible.
            if ("MonochromeLight".equals(mDeviceVo.getProductName())) {
                rlFlow.setVisibility(View.GONE);
                rlRgb.setVisibility(View.GONE);
            }
        } else {
            // On the edit path there is no device, so the caller signals a monochrome light with
            // the "editMonoLight" action instead.
            if(getIntent().getAction().equals("editMonoLight")){
                rlFlow.setVisibility(View.GONE);
                rlRgb.setVisibility(View.GONE);
            }
            // The caller must pass a valid position; the -1 default is not a usable list index.
            position = getIntent().getIntExtra("position",-1);
            sceneDeviceVo = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(position);
            // The "lightMode" value is cast from the map's Object to int. The switch below uses 1,
            // 2, 4 and 5, the same values SceneLightDetailActivity switches on.
            lightMode = (int)sceneDeviceVo.getDpsMap().get("lightMode");
            // Only the saved mode's label is tinted; any other value leaves every label in its
            // default colour.
            switch (lightMode){
                case 1:
                    tvFunctionsWhite.setTextColor(getResources().getColor(R.color.main_theme_color));
                    break;
                case 2:
                    tvFunctionsRgb.setTextColor(getResources().getColor(R.color.main_theme_color));
                    break;
                case 4:
                    tvFunctionsPower.setTextColor(getResources().getColor(R.color.main_theme_color));
                    break;
                case 5:
                    tvFunctionsFlow.setTextColor(getResources().getColor(R.color.main_theme_color));
                    break;
            }
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }


    /**
     * All four rows follow one pattern. Adding sends "fromAdd", the device and the row's mode.
     * Editing sends the position and the mode, with "modifyDetail" when the row matches the saved
     * mode, so the detail screen prefills from the dps map. Otherwise it sends "editSceneDevice",
     * so the detail screen opens without saved values.
     */
    @OnClick({R.id.ll_title_left, R.id.rl_functions_flow, R.id.rl_functions_power, R.id.rl_functions_rgb, R.id.rl_functions_white})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_functions_white:
                intent = new Intent(this, SceneLightDetailActivity.class);
                if (fromAdd) {
                    intent.setAction("fromAdd");
                    intent.putExtra("device",mDeviceVo);
                    intent.putExtra("lightMode", Code.LIGHT_MODE_L);
                    startActivity(intent);
                } else {
                    if (lightMode == Code.LIGHT_MODE_L) {
                        intent.setAction("modifyDetail");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_L);
                        startActivity(intent);
                        // This break leaves the switch, exactly as the break after the else branch
                        // does.
                        break;
                    } else {
                        intent.setAction("editSceneDevice");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_L);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.rl_functions_rgb:
                intent = new Intent(this, SceneLightDetailActivity.class);
                if (fromAdd) {
                    intent.setAction("fromAdd");
                    intent.putExtra("device",mDeviceVo);
                    intent.putExtra("lightMode", Code.LIGHT_MODE_RGBL);
                    startActivity(intent);
                } else {
                    if (lightMode == Code.LIGHT_MODE_RGBL) {
                        intent.setAction("modifyDetail");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_RGBL);
                        startActivity(intent);
                        break;
                    } else {
                        intent.setAction("editSceneDevice");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_RGBL);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_functions_flow:
                intent = new Intent(this, SceneLightDetailActivity.class);
                if (fromAdd) {
                    intent.setAction("fromAdd");
                    intent.putExtra("device",mDeviceVo);
                    intent.putExtra("lightMode", Code.LIGHT_MODE_FLOW);
                    startActivity(intent);
                } else {
                    if (lightMode == Code.LIGHT_MODE_FLOW) {
                        intent.setAction("modifyDetail");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_FLOW);
                        startActivity(intent);
                        break;
                    } else {
                        intent.setAction("editSceneDevice");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_FLOW);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_functions_power:
                intent = new Intent(this, SceneLightDetailActivity.class);
                if (fromAdd) {
                    intent.setAction("fromAdd");
                    intent.putExtra("device",mDeviceVo);
                    intent.putExtra("lightMode", Code.LIGHT_MODE_POWER);
                    startActivity(intent);
                } else {
                    if (lightMode == Code.LIGHT_MODE_POWER) {
                        intent.setAction("modifyDetail");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_POWER);
                        startActivity(intent);
                        break;
                    } else {
                        intent.setAction("editSceneDevice");
                        intent.putExtra("position",position);
                        intent.putExtra("lightMode", Code.LIGHT_MODE_POWER);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
