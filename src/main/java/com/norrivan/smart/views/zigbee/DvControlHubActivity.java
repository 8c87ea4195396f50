/*
 * Shows a control panel for the gateway's lamp colour, lamp brightness and prompt volume, started
 * with a DeviceVo under the extra key gatewayId. initViews reads that device's function values to
 * place the three sliders, turning the stored r_g_b colour into a colour bar position with
 * setProgress. When the user lets go of any slider, onStopTrackingTouch packs one {nameEn, value}
 * entry into a ZigbeeMqttPayload addressed to the application's gateway. It hands that payload,
 * with a Header built once in initViews, to EHomeInterface. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.MqttReceiveUnbindEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ColorBar;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;
import com.zendevo.ati.whatiesdk.util.Code;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DvControlHubActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Last colour as r, g, b, each 0 to 255; initViews overwrites it from the device and each
     * colour send replaces it.
     */
    private int[] rgbValue = {255, 0, 0};
    private int lValue = 50;
    private boolean isTracking = false;
    private boolean sendAvailable = true;
    private Handler mHandler = new Handler();
    private boolean ctrlable = true;
    private Runnable chRunnable = new Runnable() {
        @Override
        public void run() {
            sendAvailable = true;
        }
    };
    private Runnable ctrabRunnable = new Runnable() {
        @Override
        public void run() {
            ctrlable = true;
        }
    };
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ch_lamp_color)
    ColorBar chlampColor;
    @BindView(R.id.ch_lamp_brightness)
    SeekBar schlampBrightness;
    @BindView(R.id.ch_prompt_volume)
    SeekBar chPromptVolume;

    private DeviceVo mDeviceVo;
    Header header;
    Header headerVolume;

    private static final String TAG = "DvControlHubActivity";

    /**
     * Passes the device as a Serializable extra; initViews reads it back with the same key and
     * casts it to DeviceVo.
     */
    public static void actionStart(Context context, DeviceVo deviceVo) {
        Intent intent = new Intent(context, DvControlHubActivity.class);
        intent.putExtra("gatewayId", deviceVo);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_controlhub;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.zigbee_control_hub));

        // One listener serves all three bars; onStopTrackingTouch tells them apart by view id.
        chlampColor.setOnSeekBarChangeListener(this);
        schlampBrightness.setOnSeekBarChangeListener(this);
        chPromptVolume.setOnSeekBarChangeListener(this);
        chlampColor.setProgress(lValue - 1);
        ivTitleLeft.setImageResource(R.drawable.ic_left_black);
        // The device values are required: a missing extra or key makes the lookups below throw,
        // and colorData must hold at least three underscore-separated integers, for example
        // 211_255_0.
        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("gatewayId");
        String rgb[] = (mDeviceVo.getFunctionValuesMap().get("colorData")).split("_");
        rgbValue[0] = Integer.parseInt(rgb[0]);
        rgbValue[1] = Integer.parseInt(rgb[1]);
        rgbValue[2] = Integer.parseInt(rgb[2]);
        // Turns the stored triple into a colour bar position, so 211_255_0 becomes position 300.
        setProgress(rgbValue);
        // colorLight and VOLUME are stored as decimal strings and go straight into the bar
        // positions.
        schlampBrightness.setProgress(Integer.parseInt(mDeviceVo.getFunctionValuesMap().get("colorLight")));
        chPromptVolume.setProgress(Integer.parseInt(mDeviceVo.getFunctionValuesMap().get("VOLUME")));

        // header:设备id，随机数，类型，时间戳，标签
        header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_CONTROL, System.currentTimeMillis(), "1");
        // Both headers take their random id and timestamp here, once, so every message built from
        // them on this screen reuses those values; this one differs only in carrying the ringtone
        // code instead of the control code.
        headerVolume = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_RINGTONE, System.currentTimeMillis(), "1");
        // 1535 is the last position of the six 256-wide hue bands that getRGBValue reads.
        chlampColor.setMax(1535);
        schlampBrightness.setMax(100);
    }

    // Maps a color bar position (0..1535) to an {r, g, b} triple; positions 0..30 are white
    public int[] getRGBValue(int progress) {
        // Each 256-wide band pins one channel at 255 and one at 0 and ramps the third; for example
        // 300 falls in 256..511 and gives r = 255 - 44 = 211, g = 255, b = 0, while 31 gives 255,
        // 31, 0.
        int r = 0;
        int g = 0;
        int b = 0;
        if (0 <= progress && progress <= 30) {
            r = 255;
            g = 255;
            b = 255;
        } else if (30 < progress && progress < 256) {
            r = 255;
            g = progress;
        } else if (255 < progress && progress < 512) {
            r = 255 - (progress - 256);
            g = 255;
        } else if (511 < progress && progress < 768) {
            r = 0;
            g = 255;
            b = progress - 512;
        }
        else if (767 < progress && progress < 1024) {
            r = 0;
            g = 255 - (progress - 768);
            b = 255;
        }
        else if (1023 < progress && progress < 1280) {
            r = progress - 1024;
            g = 0;
            b = 255;
        }
        else if (1279 < progress && progress < 1536) {
            r = 255;
            g = 0;
            b = 255 - (progress - 1280);
        }
        // A position below 0 or above 1535 matches no band and comes back as 0, 0, 0.
        int[] rgb = {r, g, b};
        return rgb;
    }

    /**
     * Inverts getRGBValue by checking which channels sit at 255 or 0 and reading the position from
     * the ramping one; (211, 255, 0) fails the first two tests and gives 511 - 211 = 300. Tests
     * run in order, so a colour matching several, such as (255, 255, 0), takes the first (p =
     * 255), and a colour matching none leaves p at 0.
     */
    public void setProgress(int[] rgbValue) {
        int r = rgbValue[0];
        int g = rgbValue[1];
        int b = rgbValue[2];
        int p = 0;
        if (r == 255 && g == 255 && b == 255) {
            p = 0;
        } else if (r == 255 && b == 0) {
            p = g;
        } else if (g == 255 && b == 0) {
            p = 511 - r;
        } else if (r == 0 && g == 255) {
            p = 512 + b;
        } else if (r == 0 && b == 255) {
            p = 1023 - g;
        } else if (g == 0 && b == 255) {
            p = 1024 + r;
        } else if (r == 255 && g == 0) {
            p = 1535 - b;
        }
        chlampColor.setProgress(p);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops holding this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber without any @Subscribe method, which onEventMainThread
        // supplies; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * With sticky = true, an unbind event already posted as sticky is delivered as soon as this
     * activity registers; the handler takes no action on it.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveUnbindEvent event) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends only when a drag ends, so one message goes out per gesture rather than one per
        // progress step.
        switch (seekBar.getId()) {
            case R.id.ch_lamp_color:
                Log.d(TAG, "onStopTrackingTouch:    color " + seekBar.getProgress());
                Log.d(TAG, "onStopTrackingTouch: " + Arrays.toString(getRGBValue(seekBar.getProgress())));
                // Keeps the colour about to be sent in rgbValue; the value string joins its
                // channels with underscores, the same r_g_b form initViews parses.
                rgbValue = getRGBValue(seekBar.getProgress());
                List<Object> list = new ArrayList<>();
                HashMap map = new HashMap<>();
                // nameEn is a numeric function code: 2 for colour here, 3 for brightness and 9 for
                // volume below.
                map.put("nameEn", 2);
                map.put("value", rgbValue[0] + "_" + rgbValue[1] + "_" + rgbValue[2]);
                list.add(map);
                // With no gateway set on the application nothing is sent, and the bar keeps its
                // new position anyway.
                if (WhatieApplication.getInstance().mGateway != null) {
                    ZigbeeMqttPayload payload = new ZigbeeMqttPayload(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), list);
                    Log.d(TAG, "onStopTrackingTouch: " + Arrays.toString(rgbValue));
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
                }
                break;
            case R.id.ch_lamp_brightness:
                //控制器灯光明亮
                list = new ArrayList<>();
                map = new HashMap<>();
                map.put("nameEn", 3);
                // Brightness goes out as the raw Integer position of its bar, 0 to 100.
                map.put("value", seekBar.getProgress());
                list.add(map);
                if (WhatieApplication.getInstance().mGateway != null) {
                    ZigbeeMqttPayload payload = new ZigbeeMqttPayload(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), list);
                    Log.d(TAG, "onStopTrackingTouch: " + Arrays.toString(rgbValue));
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
                }
                Log.d(TAG, "onStopTrackingTouch:    brightness " + seekBar.getProgress());
                break;

            case R.id.ch_prompt_volume:
                // 声音调节
                list = new ArrayList<>();
                map = new HashMap<>();
                map.put("nameEn", 9);
                // Volume likewise goes out as the raw Integer position of its bar.
                map.put("value", seekBar.getProgress());
                list.add(map);
                if (WhatieApplication.getInstance().mGateway != null) {
                    ZigbeeMqttPayload payload = new ZigbeeMqttPayload(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), list);
                    Log.d(TAG, "onStopTrackingTouch: " + Arrays.toString(rgbValue));
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
}
