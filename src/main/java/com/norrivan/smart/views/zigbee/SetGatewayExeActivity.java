/*
 * Edits the brightness or color value of one gateway execution in a scene. The intent action
 * chooses the mode. The two "Control" actions start a new execution from the objects passed as
 * extras. The two "Edit" actions take an existing one by index from the shared lists mExecutions
 * and mExecutionUpload, which are kept index-aligned. Ending a slider drag stores a pending value,
 * and confirming writes it into the execution's dps. Confirming then appends to or replaces in
 * both lists, reopens AddOrEditZBSceneActivity with the "Back" action and closes this screen.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ColorBar;
import com.norrivan.smart.zigbeeBean.ExecutionDeviceVO;

import java.io.Serializable;

public class SetGatewayExeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ch_lamp_brightness)
    SeekBar chLampBrightness;
    @BindView(R.id.ll_control_brightness)
    LinearLayout llControlBrightness;
    @BindView(R.id.ch_lamp_color)
    ColorBar chLampColor;
    @BindView(R.id.ll_control_color)
    LinearLayout llControlColor;
    @BindView(R.id.ll_control_volume)
    LinearLayout llControlVolume;
    DeviceVo mDeviceVo;

    /**
     * smartDeviceVo and executionDeviceVO travel as a pair: index i in mExecutions matches index i
     * in mExecutionUpload, and confirm writes both at the same place.
     */
    SmartDeviceVo smartDeviceVo;
    ExecutionDeviceVO executionDeviceVO;
    /**
     * Index into both shared execution lists. It is set only for the edit actions, which need a
     * real index from the position-based actionStart.
     */
    int globalIndex;
    /**
     * Null until a slider drag ends. If the user confirms without dragging, it stays null and the
     * execution keeps its existing value.
     */
    Double pendingValue;


    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_controlhub;
    }

    @Override
    protected void initViews() {
        // The action picks both the visible panel and the source of the execution; the volume
        // panel is hidden in all four modes. Both actionStart methods set the action that these
        // comparisons read.
        if (getIntent().getAction().equals("ControlBrightness")) {
            tvTitle.setText(R.string.zb_fn_NIGHT_LIGHT_BRIGHTNESS);
            llControlColor.setVisibility(View.GONE);
            llControlVolume.setVisibility(View.GONE);
            smartDeviceVo = (SmartDeviceVo) getIntent().getSerializableExtra("SmartDeviceVo");
            executionDeviceVO = (ExecutionDeviceVO) getIntent().getSerializableExtra("ExecutionDeviceVO");
        } else if (getIntent().getAction().equals("ControlColor")) {
            tvTitle.setText(R.string.zb_fn_SWITCH_NIGHT_LIGHT_COLOR);
            llControlVolume.setVisibility(View.GONE);
            llControlBrightness.setVisibility(View.GONE);
            smartDeviceVo = (SmartDeviceVo) getIntent().getSerializableExtra("SmartDeviceVo");
            executionDeviceVO = (ExecutionDeviceVO) getIntent().getSerializableExtra("ExecutionDeviceVO");
        } else if (getIntent().getAction().equals("EditControlBrightness")) {
            tvTitle.setText(R.string.zb_fn_NIGHT_LIGHT_BRIGHTNESS);
            llControlColor.setVisibility(View.GONE);
            llControlVolume.setVisibility(View.GONE);
            // Edit modes take both objects from the shared lists at the same index. Setting the
            // dps value on confirm therefore already changes the stored execution, and the set
            // calls write the same objects back.
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            smartDeviceVo = WhatieApplication.getInstance().mExecutions.get(globalIndex);
            executionDeviceVO = (ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(globalIndex);
        } else if (getIntent().getAction().equals("EditControlColor")) {
            tvTitle.setText(R.string.zb_fn_SWITCH_NIGHT_LIGHT_COLOR);
            llControlVolume.setVisibility(View.GONE);
            llControlBrightness.setVisibility(View.GONE);
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            smartDeviceVo = WhatieApplication.getInstance().mExecutions.get(globalIndex);
            executionDeviceVO = (ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(globalIndex);
        }
        tvTitleRight.setText(R.string.confirm);
        tvTitleRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvents() {
        //滑动Seekbar的监听
        chLampBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is taken only when the drag ends. It is applied to the execution
                // only on confirm.
                pendingValue = (double) seekBar.getProgress();
            }
        });
        // Shares pendingValue with the brightness bar. In each of the four modes only one of the
        // two panels is visible, so only one of them feeds it.
        chLampColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                pendingValue = (double) seekBar.getProgress();
            }
        });
    }

    /**
     * Nothing to load; all state is set in initViews.
     */
    @Override
    protected void initDatas() {

    }

    /**
     * Starts the new-execution flow. The action should be ControlBrightness or ControlColor, and
     * both objects travel as Serializable extras.
     */
    public static void actionStart(Context context, String action, SmartDeviceVo smartDeviceVo, ExecutionDeviceVO executionDeviceVO) {
        Intent intent = new Intent(context, SetGatewayExeActivity.class);
        intent.setAction(action);
        intent.putExtra("SmartDeviceVo", (Serializable) smartDeviceVo);
        intent.putExtra("ExecutionDeviceVO", (Serializable) executionDeviceVO);
        context.startActivity(intent);

    }

    /**
     * Starts the edit flow for the execution at position in the shared lists. The action should be
     * EditControlBrightness or EditControlColor.
     */
    public static void actionStart(Context context, String action, int position) {
        Intent intent = new Intent(context, SetGatewayExeActivity.class);
        intent.setAction(action);
        intent.putExtra("globalIndex", position);
        context.startActivity(intent);

    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                if (pendingValue != null) {
                    executionDeviceVO.getDps().setValue(pendingValue);
                }
                // New executions are appended to both lists together, and edits replace the same
                // index in both, keeping the lists aligned. With any other action, confirm neither
                // stores nor closes.
                if (getIntent().getAction().equals("ControlBrightness") ||
                        getIntent().getAction().equals("ControlColor")) {
                    WhatieApplication.getInstance().mExecutionUpload.add(executionDeviceVO);
                    WhatieApplication.getInstance().mExecutions.add(smartDeviceVo);
                    // Returns to the scene editor with the Back action before this screen
                    // finishes.
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    finish();
                } else if (getIntent().getAction().equals("EditControlBrightness") ||
                        getIntent().getAction().equals("EditControlColor")) {
                    WhatieApplication.getInstance().mExecutionUpload.set(globalIndex, executionDeviceVO);
                    WhatieApplication.getInstance().mExecutions.set(globalIndex, smartDeviceVo);
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    finish();
                }
                break;
        }
    }
}
