/*
 * Shows three volume sliders, for alarm, doorbell and prompt, plus a back row that closes the
 * screen. The sliders start at integers that actionStart puts in the intent. initViews reads each
 * extra with -1 as the default and only sets a slider's progress when the value is not -1. It also
 * builds a header from the gateway's devId in the same way as the doorbell screen.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.bean.Header;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.zendevo.ati.whatiesdk.util.Code;

public class DvCHVolumeActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.ch_alarm_volume)
    SeekBar chAlarmVolume;
    @BindView(R.id.ch_doorbell_volume)
    SeekBar chDoorbellVolume;
    @BindView(R.id.ch_prompt_volume)
    SeekBar chPromptVolume;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    int doorBellVolume;
    int promptVolume;
    int alertVolume;
    Header header;

    /**
     * Each volume goes under its own extra key; a value of -1 is treated the same as one not
     * given.
     */
    public static void actionStart(Context context, int alertVolume, int doorBellVolume, int promptVolume) {
        Intent intent = new Intent(context, DvCHVolumeActivity.class);
        intent.putExtra("alertVolume", alertVolume);
        intent.putExtra("doorBellVolume", doorBellVolume);
        intent.putExtra("promptVolume", promptVolume);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_controlhub_volume;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_controlhub_volume);
        // A missing extra reads as -1 and leaves its slider at the layout's position. Any other
        // value goes to setProgress, which clamps it to the bar's range.
        alertVolume = getIntent().getIntExtra("alertVolume", -1);
        doorBellVolume = getIntent().getIntExtra("doorBellVolume", -1);
        promptVolume = getIntent().getIntExtra("promptVolume", -1);
        if (alertVolume != -1) {
            chAlarmVolume.setProgress(alertVolume);
        }
        if (doorBellVolume!=-1) {
            chDoorbellVolume.setProgress(doorBellVolume);
        }
        if (promptVolume!=-1) {
            chPromptVolume.setProgress(promptVolume);
        }
        // Needs WhatieApplication.mGateway to hold a device, or this line throws.
        header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_RINGTONE, System.currentTimeMillis(), "1");
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {
        // Back is handled here by a plain listener on the bound row.
        llTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
