/*
 * Shows a screen where the user starts or cancels a 30-second pairing window on the current
 * gateway so a new ZigBee child device can join. A button press sends a pairing message through
 * EHomeInterface and starts a CountDownTimer that fills a ring and updates a seconds label once
 * per second. If a GatewayReportEvent arrives on the main thread while a round is running, the
 * timer stops and the screen closes with a success toast. Otherwise the timer's end resets the
 * views for another try. The flags isConfiging and isDeviceAdded are shared by the click handler,
 * the timer callbacks and the event handler.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.GatewayReportEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.zendevo.ati.whatiesdk.util.Code;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.util.HashMap;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加子设备
 */
public class AddChildDeviceActivity extends BaseActivity {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_ch_addDevice)
    RingProgressBar rbChAddProgressbar;
    @BindView(R.id.iv_ch_add_device)
    ImageView ivChAdd;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    /**
     * Rebuilt on every button press, so each pairing message carries a fresh short UUID and the
     * current time; it is not read anywhere else in this class.
     */
    Header header;

    private MaterialDialog failedDialog;

    //是否有设备添加进来
    private boolean isDeviceAdded = false;
    //是否配网成功
    private boolean configSuccess = false;
    /**
     * Seconds elapsed in the running countdown, from 0 to 30, worked out in onTick; onFinish sets
     * it to 30.
     */
    private int currentProgress;
    /**
     * True from a start press until a cancel press or the end of the timer; the button toggles on
     * it, and the report handler acts only while it is set.
     */
    private boolean isConfiging = false;
    private static final String TAG = "AddChildDeviceActivity";
    @BindView(R.id.tv_controlhub_config)
    TextView tvControlhubConfig;
    @BindView(R.id.tv_countdown_tmier)
    TextView tvCountdownTmier;
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_add_device;
    }

    /**
     * Countdown length in milliseconds; the ring maximum of 30, the "30s" label and pairTime 30
     * all assume this value.
     */
    public static final long TOTAL_TIME = 30000;

    /**
     * The product name is stored under the literal key "Code.PRODUCT_NAME", and initViews reads it
     * back with the same string, so the two must change together.
     */
    public static void actionStart(Context context, String productName) {
        Intent intent = new Intent(context, AddChildDeviceActivity.class);
        intent.putExtra("Code.PRODUCT_NAME", productName);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        tvTitle.setText(getString(R.string.zigbee_add_child_device));
        // The extra must be present, since a null devType throws on the first equals; the checks
        // are independent, and a name that matches none keeps the layout's default image.
        String devType = getIntent().getStringExtra("Code.PRODUCT_NAME");
        if (devType.equals("ZigBeePlug")) {
            ivChAdd.setImageResource(R.drawable.ic_zigbee_plug_notice);
        }
        if (devType.equals("DoorWindow")) {
            ivChAdd.setImageResource(R.drawable.ic_zigbee_window_notice);
        }
        if (devType.equals("MotionSensor")) {
            ivChAdd.setImageResource(R.drawable.ic_zigbee_body_notice);
        }
        if (devType.equals("Humiture")) {
            ivChAdd.setImageResource(R.drawable.ic_zigbee_temp_notice);
        }
        if (devType.equals("WirelessClick")) {
            ivChAdd.setImageResource(R.drawable.ic_zigbee_switch_notice);
        }

        // A maximum of 30 lets each one-second tick move the ring one step; the transparent text
        // color hides the ring's own text, leaving the countdown label as the only readout.
        rbChAddProgressbar.setMax(30);
        rbChAddProgressbar.setTextColor(getResources().getColor(R.color.transparent));//progressbar text color
        rbChAddProgressbar.setRingColor(getResources().getColor(R.color.main_bg));//progressbar background
        rbChAddProgressbar.setRingProgressColor(getResources().getColor(R.color.main_theme_color));//progressbar color

        tvCountdownTmier.setText("30s");
        tvControlhubConfig.setText(getResources().getString(R.string.set_start));

    }

    /**
     * 创建一个新的CountDownTimer
     */
    private void createNewCountDownTimer() {

        tvCountdownTmier.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms over TOTAL_TIME; it is created anew on each start press and stopped
        // by a cancel press, a gateway report or onDestroy.
        mCountDownTimer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (rbChAddProgressbar != null) {
                    // Elapsed seconds are 30 minus whole seconds left: with 12400 ms left, 12400 /
                    // 1000 = 12, so progress is 18 and the label reads "12s".
                    currentProgress = 30 - (int) (millisUntilFinished / 1000);
                    rbChAddProgressbar.setProgress(currentProgress);
                    Log.d(TAG, "onTick: " + currentProgress);
                    Log.d(TAG, "onTick: " + millisUntilFinished);
                    tvCountdownTmier.setText((millisUntilFinished / 1000) + "s");//设置倒计时时间
                }
            }

            @Override
            public void onFinish() {
                // Runs the reset only when no report has marked a device as added, so the ring
                // goes back to 0 and the button shows the start text again for a new round.
                if (!isDeviceAdded) {
                    if (rbChAddProgressbar != null) {
                        currentProgress = 30;
                        rbChAddProgressbar.setProgress(0);
                        ToastUtil.showShort(mContext, R.string.zigbee_add_failed);
                        isConfiging = false;
                        tvControlhubConfig.setText(R.string.confirm);
                        //设置倒计时时间
                        tvCountdownTmier.setText("30s");
                        tvControlhubConfig.setText(getResources().getString(R.string.set_start));
                    }
                }
                // Stops this timer object; the field still refers to it until the next start press
                // replaces it.
                cancel();
            }
        }.start();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering delivers any earlier sticky GatewayReportEvent at once, but the handler
        // ignores it because no timer exists yet and isConfiging is false.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop event and tick callbacks from reaching this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvents() {

        llTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildDeviceActivity.this.finish();
            }
        });

        tvControlhubConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting sends pairTime 30 to match the 30-second countdown; building the header
                // requires the application's gateway and its device to be set, or it throws a
                // NullPointerException.
                if (!isConfiging) {
                    header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_PAIRING, System.currentTimeMillis(), "1");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pairTime", 30);
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, map));
                    createNewCountDownTimer();
                    isConfiging = true;
                    tvControlhubConfig.setText(R.string.dialog_cancel);

                } else {
                    // Cancelling sends pairTime 0 and returns the timer, ring and label to idle;
                    // the label stays hidden until the next start shows it again.
                    isConfiging = false;
                    tvControlhubConfig.setText(R.string.set_start);
                    header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_PAIRING, System.currentTimeMillis(), "1");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pairTime", 0);
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, map));
                    tvCountdownTmier.setVisibility(View.GONE);
                    tvCountdownTmier.setText("30s");
                    rbChAddProgressbar.setProgress(0);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                }
                // isDeviceAdded is set only by the report handler, which also calls finish, so a
                // press that comes after a successful report closes the screen.
                if (isDeviceAdded) {
                    tvControlhubConfig.setText(R.string.zigbee_set_timer_done);
                    finish();
                }
            }
        });

    }

    /**
     * Builds a new dialog on every call and keeps it in failedDialog so that the OK listener can
     * dismiss it.
     */
    private void showFailedDialog() {
        failedDialog = new MaterialDialog(mContext);
        failedDialog.setTitle(getString(R.string.device_add_failed))
                .setMessage(getString(R.string.device_add_failed_tip))
                .setPositiveButton("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        failedDialog.dismiss();
                    }
                })
                .show();
    }

    //获取配对成功
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewayReportEvent event) {
        // Runs on the main thread at priority 1, so it can touch views. Requiring both a timer and
        // a running round stops a sticky or late report from closing the screen outside pairing.
        Log.d(TAG, "onEventMainThread: GatewayReportEvent");
        if (mCountDownTimer != null && isConfiging) {
            mCountDownTimer.cancel();
            rbChAddProgressbar.setProgress(30);
            tvControlhubConfig.setText(R.string.zigbee_set_timer_done);
            tvCountdownTmier.setVisibility(View.GONE);

            isDeviceAdded = true;
            ToastUtil.showShort(mContext, R.string.scene_toast_add_success);
            finish();

        }
    }
}
