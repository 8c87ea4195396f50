/*
 * Shows a gateway's lamp as a colour disc and a colour arc, and sends switch and colour commands
 * to the gateway as Zigbee MQTT messages through EHomeInterface. initViews sets the arc to run
 * from 0 to 1535 and builds one Header that every send reuses. The arc listener previews colours
 * while dragging and, only when the lamp is known to be on, sends the chosen RGB on release.
 * Tapping the centre sends the opposite of isLightOn, but isLightOn itself changes only when an
 * ItemStatusEvent named "Light" arrives on the EventBus. A String event "r_g_b" moves the disc and
 * the arc to a reported colour, with getRGBValue and setProgress converting between arc position
 * and RGB.
 */
package com.norrivan.smart.views.zigbee;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.SeekArc;
import com.norrivan.smart.zigbeeBean.ItemStatusEvent;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GWAbstractLightFragment extends BaseFragment {

    private static final String TAG = "GWAbstractLightFragment";
    @BindView(R.id.iv_gateway_state)
    ImageView ivGatewayState;
    @BindView(R.id.civ_light_color)
    CircleImageView civLightColor;
    @BindView(R.id.iv_gateway_bulb)
    ImageView ivGatewayBulb;
    @BindView(R.id.cl_bulb)
    ConstraintLayout clBulb;
    @BindView(R.id.sac_light_color)
    SeekArc sacLightColor;
    @BindView(R.id.rl_tap_area)
    RelativeLayout rlTapArea;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    Unbinder unbinder;
    /**
     * Current colour shared by the disc, the arc and outgoing messages, starting as white; the arc
     * listener replaces the array, while the String event writes into it in place.
     */
    private int[] rgbValue = {255, 255, 255};
    /**
     * Last on/off state reported by an ItemStatusEvent; it decides which command a tap sends and
     * whether releasing the arc sends a colour.
     */
    boolean isLightOn = false;
    /**
     * Built once in initViews and reused for every message, so all sends carry the same short UUID
     * and timestamp.
     */
    Header header;
    public static String rgbStr = "";

    @Override
    protected void initViews() {

        //让ImageView显示一个颜色
        civLightColor.setImageDrawable(new ColorDrawable(Color.rgb(rgbValue[0], rgbValue[1], rgbValue[2])));
        //设置进度条初始角度
        sacLightColor.setStartAngle(52);
        //旋转180度
        sacLightColor.setRotation(180f);
        //滑动角度设置为256度
        sacLightColor.setSweepAngle(256);
        //滑动幅度 最大为1535
        sacLightColor.setMax((255 + 1) * 6 - 1);

        // mGateway and its device must already be set when the views are built; that device id
        // addresses every message this fragment sends.
        header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_CONTROL, System.currentTimeMillis(), "1");

        //设置初始状态
        setLightStatus(isLightOn);
    }

    /**
     * Only updates the disc visibility and tip text; callers set isLightOn themselves. The null
     * check covers sticky events, which EventBus delivers on register in onCreate, before the
     * views are bound.
     */
    private void setLightStatus(boolean isOn) {
        if (isOn) {
            //设置打开或关闭的显示效果
            if (civLightColor != null) {
                civLightColor.setVisibility(View.VISIBLE);
                tvTip.setText(R.string.zigbee_tap_to_disable);
            }
        } else {
            if (civLightColor != null) {
                civLightColor.setVisibility(View.INVISIBLE);
                tvTip.setText(R.string.zigbee_tap_to_enable);
            }
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvents() {
        sacLightColor.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
                // Dragging only previews the colour on the disc; nothing is sent until the finger
                // is lifted.
                rgbValue = getRGBValue(i);

                civLightColor.setImageDrawable(new ColorDrawable(Color.rgb(rgbValue[0], rgbValue[1], rgbValue[2])));
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                //只有打开状态才能发送颜色
                if (isLightOn) {
                    rgbValue = getRGBValue(seekArc.getProgress());

                    Log.d(TAG, "onStopTrackingTouch: " + seekArc.getProgress());
                    List<Object> itemDetails = new ArrayList<>();
                    Map<String, Object> value = new HashMap<>();
                    value.put("nameEn", 2);
                    value.put("value", rgbValue[0] + "_" + rgbValue[1] + "_" + rgbValue[2]);
                    itemDetails.add(value);
                    ZigbeeMqttPayload payload = new ZigbeeMqttPayload(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), itemDetails);
                    Log.d(TAG, "onStopTrackingTouch: " + Arrays.toString(rgbValue));

                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }
        });
    }

    /**
     * Maps an arc position to a colour: 0–30 give white, then six ramps 256 wide run red to
     * yellow, yellow to green, green to cyan, cyan to blue, blue to magenta and magenta to red,
     * each moving one channel linearly while the other two stay at 0 or 255; positions outside
     * 0–1535 give black. Example: 600 lies in 512–767, so r=0, g=255, b=600-512=88.
     */
    public int[] getRGBValue(int process) {
        int r, g, b;
        if (process >= 0 && process <= 30) {
            r = 255;
            g = 255;
            b = 255;
        } else if (30 < process && process < 256) {
            r = 255;
            g = process;
            b = 0;
        } else if (255 < process && process < 512) {
            r = 511 - process;
            g = 255;
            b = 0;
        } else if (511 < process && process < 768) {
            r = 0;
            g = 255;
            b = process - 512;
        } else if (767 < process && process < 1024) {
            r = 0;
            g = 1023 - process;
            b = 255;
        } else if (1023 < process && process < 1280) {
            r = process - 1024;
            g = 0;
            b = 255;
        } else if (1279 < process && process < 1536) {
            r = 255;
            g = 0;
            b = 1535 - process;
        } else {
            r = 0;
            g = 0;
            b = 0;
        }

        return new int[]{r, g, b};
    }

    /**
     * Inverse of getRGBValue: picks the segment from which channels are pinned at 0 or 255 and
     * recovers the position from the moving channel. For example, (0,255,88) skips the first three
     * tests, matches r==0&&g==255 and gives 88+512=600. White, and any colour matching no pattern,
     * leave the position at 0; colours on a segment boundary take the earlier branch.
     */
    public void setProgress(int[] rgbValue) {
        int r = rgbValue[0];
        int g = rgbValue[1];
        int b = rgbValue[2];
        int process = 0;
        if (r == 255 && b == 255 && g == 255) {

        } else if (r == 255 && b == 0) {
            process = g;
        } else if (g == 255 && b == 0) {
            process = 511 - r;
        } else if (r == 0 && g == 255) {
            process = b + 512;
        } else if (r == 0 && b == 255) {
            process = 1023 - g;
        } else if (g == 0 && b == 255) {
            process = r + 1024;
        } else if (r == 255 && g == 0) {
            process = 1535 - b;
        }

        // The arc can still be unbound when a sticky colour event arrives right after
        // registration.
        if (sacLightColor != null) {
            sacLightColor.setProgress(process);
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_gateway_abstract_light;
    }

    /**
     * Sends nameEn 1 with the inverse of isLightOn; the display does not change here and waits for
     * an ItemStatusEvent reporting the new state.
     */
    @OnClick(R.id.rl_tap_area)
    public void onViewClicked() {
        Log.d(TAG, "onViewClicked:    中心区域可点击");
        //发送打开或关闭指令
        if (isLightOn) {
            Map<String, Object> value = new HashMap<>();
            value.put("nameEn", 1);
            value.put("value", false);
            List<Object> list = new ArrayList<>();
            list.add(value);
            // The same event is built twice, once to log its serialized JSON and once to send.
            Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(new ZigbeeSendEvent(header, new ZigbeeMqttPayload((WhatieApplication.getInstance().mGateway.getDevice().getDevId()), list))));
            EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, new ZigbeeMqttPayload((WhatieApplication.getInstance().mGateway.getDevice().getDevId()), list)));
        } else {
            Map<String, Object> value = new HashMap<>();
            value.put("nameEn", 1);
            value.put("value", true);
            List<Object> list = new ArrayList<>();
            list.add(value);
            Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(new ZigbeeSendEvent(header, new ZigbeeMqttPayload((WhatieApplication.getInstance().mGateway.getDevice().getDevId()), list))));
            EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, new ZigbeeMqttPayload((WhatieApplication.getInstance().mGateway.getDevice().getDevId()), list)));
        }
    }

    /**
     * Because the subscription is sticky, the last String posted on the default bus is delivered
     * on registration, so a colour reported before this fragment existed is still shown. Every
     * String event on that bus reaches this method.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String rgbValueStr) {
        Log.d(TAG, "onEventMainThread: " + rgbValueStr);
        // The text must split on "_" into at least three decimal integers; fewer parts or
        // non-numeric parts throw here.
        String[] rgbs = rgbValueStr.split("_");
        rgbValue[0] = Integer.parseInt(rgbs[0]);
        rgbValue[1] = Integer.parseInt(rgbs[1]);
        rgbValue[2] = Integer.parseInt(rgbs[2]);

        Log.d(TAG, "onEventMainThread: " + Arrays.toString(rgbValue));

        if (civLightColor != null) {
            civLightColor.setImageDrawable(new ColorDrawable(Color.rgb(rgbValue[0], rgbValue[1], rgbValue[2])));
        }

        setProgress(rgbValue);
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemStatusEvent itemStatusEvent) {
        // Only events named "Light" apply; the display, the local flag and the application-wide
        // mGatewayInfo copy are updated in that order.
        if (itemStatusEvent.getName().equals("Light")) {
            setLightStatus(itemStatusEvent.isStatus());
            isLightOn = itemStatusEvent.isStatus();
            WhatieApplication.getInstance().mGatewayInfo.setLightStatus(itemStatusEvent.isStatus());
        }
        Log.d(TAG, "onEventMainThread: " + isLightOn);
    }

}
