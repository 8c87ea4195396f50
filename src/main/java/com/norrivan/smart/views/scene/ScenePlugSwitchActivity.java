/*
 * Lets the user pick an on or off power state for one device in a scene that is being built or
 * edited. initViews reads the launching intent to decide the mode. With action "fromAdd" it adds a
 * new device passed as "device"; otherwise it edits the entry at "position" in the
 * application-wide scene device list and reads that entry's current state from its dps map. Each
 * click handler writes a fresh dps JSON string for the chosen state into that shared list, either
 * by appending a new SceneDeviceVo or by replacing the dps of the indexed entry. It then opens
 * AddOrEditSceneActivity and moves the check mark.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SceneDeviceVo;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class ScenePlugSwitchActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ll_scene_set_on)
    LinearLayout llSetOn;
    @BindView(R.id.ll_scene_set_off)
    LinearLayout llSetOff;
    @BindView(R.id.iv_scene_set_on)
    ImageView ivSetOn;
    @BindView(R.id.iv_scene_set_off)
    ImageView ivSetOff;

    //在后台服务中的哪个设备 需要进行情景模式设置的那个设备
    private int deviceId;
    /**
     * Defaults to on. Only the edit path overwrites it, so a newly added device shows the on mark
     * first.
     */
    private boolean isOn = true;
    /**
     * The entry being configured. When adding, it is a new object; when editing, it is the same
     * object held at position in the shared list.
     */
    private SceneDeviceVo sceneDeviceVo;
    /**
     * Index into the shared scene device list. It is set only on the edit path.
     */
    private int position;
    /**
     * True when the intent action is "fromAdd". It decides between appending a new entry and
     * updating the existing one.
     */
    private boolean fromAdd;
    /**
     * Device passed in by the caller. It is read only on the add path, where its product name
     * selects the dps layout.
     */
    private DeviceVo deviceVo;


    @Override
    protected int getContentViewId() {
        return R.layout.act_scene_switch;
    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);

        if ("fromAdd".equals(getIntent().getAction())) {
            fromAdd = true;
        } else {
            fromAdd = false;
        }
        if (fromAdd) {
            deviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
            // A new entry gets only the device copied over; a click handler fills in its dps
            // later.
            sceneDeviceVo = new SceneDeviceVo();
            sceneDeviceVo.setDevice(deviceVo.getDevice());
        } else {
            position = getIntent().getIntExtra("position", -1);
            // Precondition: position must index an existing entry, because the -1 default would
            // make get throw.
            sceneDeviceVo = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(position);
            // Where the state is read depends on the dps layout. Power strips keep a Boolean under
            // "stripsStatus", and a MonochromeLight product keeps a string under "status".
            // Anything else keeps a Boolean under "1". The unboxing casts throw if the key is
            // absent or holds another type.
            if (sceneDeviceVo.getDpsMap().containsKey("stripsMode")) {
                if ((boolean) sceneDeviceVo.getDpsMap().get("stripsStatus")) {
                    isOn = true;
                } else {
                    isOn = false;
                }
            } else if ("MonochromeLight".equals(sceneDeviceVo.getProductTypeName())) {
                // Boolean.parseBoolean gives on only for "true" in any letter case; null or any
                // other string gives off.
                if (Boolean.parseBoolean((String) sceneDeviceVo.getDpsMap().get("status"))) {
                    isOn = true;
                } else {
                    isOn = false;
                }
            } else if ((boolean) sceneDeviceVo.getDpsMap().get("1")) {
                isOn = true;
            } else {
                isOn = false;
            }
        }
        deviceId = getIntent().getIntExtra("deviceId", -1);
        tvTitle.setText(R.string.scene_light_function_power);
        // Shows the check mark that matches the derived state. The other mark is INVISIBLE rather
        // than GONE, so the layout keeps its space.
        if (isOn) {
            ivSetOn.setVisibility(View.VISIBLE);
            ivSetOff.setVisibility(View.INVISIBLE);
        } else {
            ivSetOn.setVisibility(View.INVISIBLE);
            ivSetOff.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {
        llSetOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the add path a Plug gets keys "1" and "2" both true, and a PowerStrips gets
                // stripsMode 0 with stripsStatus true. Both get sceneDeviceId -1. For any other
                // product name neither the dps nor the id is set, yet the entry is still appended
                // to the shared list.
                if (fromAdd) {
                    if ("Plug".equals(deviceVo.getProductName())) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("1", true);
                        map.put("2", true);
                        sceneDeviceVo.setDps(new JSONObject(map).toString());
                        sceneDeviceVo.setSceneDeviceId(-1);
                    } else if ("PowerStrips".equals(deviceVo.getProductName())) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("stripsMode", 0);
                        map.put("stripsStatus", true);
                        sceneDeviceVo.setDps(new JSONObject(map).toString());
                        sceneDeviceVo.setSceneDeviceId(-1);
                    }
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().add(sceneDeviceVo);
                } else {
                    // On the edit path the existing keys choose the layout, not the product name.
                    // The dps is replaced as a whole, so any other keys it held are dropped.
                    // get(position) returns the same object as sceneDeviceVo. If neither key is
                    // present, nothing is written.
                    if (sceneDeviceVo.getDpsMap().containsKey("1")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("1", true);
                        map.put("2", true);
                        WhatieApplication.getInstance().getmSceneDeviceVoAll().get(position).setDps(new JSONObject(map).toString());
                    } else if (sceneDeviceVo.getDpsMap().containsKey("stripsMode")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("stripsMode", 0);
                        map.put("stripsStatus", true);
                        WhatieApplication.getInstance().getmSceneDeviceVoAll().get(position).setDps(new JSONObject(map).toString());
                    }
                }
                // No extras are passed, so the chosen state reaches the editor only through the
                // shared list.
                Intent intent = new Intent(mContext, AddOrEditSceneActivity.class);
                startActivity(intent);
                // Updates the check mark after starting the editor; this activity is not finished
                // here.
                selectStatus(true);
            }
        });

        llSetOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the on handler with every state value false, and stripsMode stays 0 here
                // too.
                if (fromAdd) {
                    if ("Plug".equals(deviceVo.getProductName())) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("1", false);
                        map.put("2", false);
                        sceneDeviceVo.setDps(new JSONObject(map).toString());
                        sceneDeviceVo.setSceneDeviceId(-1);
                    } else if ("PowerStrips".equals(deviceVo.getProductName())) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("stripsMode", 0);
                        map.put("stripsStatus", false);
                        sceneDeviceVo.setDps(new JSONObject(map).toString());
                        sceneDeviceVo.setSceneDeviceId(-1);
                    }
                    WhatieApplication.getInstance().getmSceneDeviceVoAll().add(sceneDeviceVo);
                } else {
                    if (sceneDeviceVo.getDpsMap().containsKey("1")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("1", false);
                        map.put("2", false);
                        WhatieApplication.getInstance().getmSceneDeviceVoAll().get(position).setDps(new JSONObject(map).toString());
                    } else if (sceneDeviceVo.getDpsMap().containsKey("stripsMode")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("stripsMode", 0);
                        map.put("stripsStatus", false);
                        WhatieApplication.getInstance().getmSceneDeviceVoAll().get(position).setDps(new JSONObject(map).toString());
                    }
                }
                Intent intent = new Intent(mContext, AddOrEditSceneActivity.class);
                startActivity(intent);
                selectStatus(false);
            }
        });

        llTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back area does not touch the shared list.
                finish();
            }
        });
    }

    /*
        选择开启还是关闭
     */
    private void selectStatus(boolean isOn) {
        // Shows exactly one of the two check marks. The parameter shadows the isOn field, which
        // stays unchanged.
        if (isOn) {
            ivSetOn.setVisibility(View.VISIBLE);
            ivSetOff.setVisibility(View.INVISIBLE);
        } else {
            ivSetOn.setVisibility(View.INVISIBLE);
            ivSetOff.setVisibility(View.VISIBLE);
        }
    }
}
