/*
 * Edits a start time, an optional end time and a weekday mask, then writes them into state shared
 * through WhatieApplication. The two actionStart overloads pick the mode. An EffectVO extra edits
 * a period, and a globalIndex extra edits an existing timer condition. initViews loads the values
 * into the pickers and seven checkboxes, and save reads them back. When a condition is added or
 * edited, mConditions, mConditionsUpload and AddOrEditZBSceneActivity.mDeviceNames are changed
 * together, entry for entry.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.TimeZoneUtil;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ConditionTimerVO;
import com.norrivan.smart.zigbeeBean.EffectVO;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Sets a time period (start and end as HHmm) and the weekdays it repeats on (a 7-character mask,
 * index 0 Sunday to index 6 Monday). The action names the caller:
 * "AlertActivity" and "NightLightTriggerActivity" keep it in WhatieApplication.mEffect and upload
 * it with the gateway's default scene; "AddOrEditZBSceneActivity" keeps it in mEffect for the scene
 * being edited; "AutoConditionsActivity" adds a timer condition (one time, no end), and the int
 * overload edits the timer condition at globalIndex.
 */
public class SetTimerActivity extends BaseActivity {

    private TimePicker tpStart;
    private TimePicker tpEnd;
    /**
     * The array is indexed by mask position (0 is Sunday, 6 is Monday), not by order on screen.
     */
    private final CheckBox[] days = new CheckBox[7];
    /**
     * A value of -1 means no existing condition is being edited.
     */
    private int globalIndex;
    /**
     * Only an EffectVO can supply a zone; in every other case the device's current zone is used.
     */
    private Integer timezone;

    public static void actionStart(Context context, String from, EffectVO effectVO) {
        Intent intent = new Intent(context, SetTimerActivity.class);
        intent.setAction(from);
        intent.putExtra("EffectVO", effectVO);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String from, int globalIndex) {
        Intent intent = new Intent(context, SetTimerActivity.class);
        intent.setAction(from);
        intent.putExtra("globalIndex", globalIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_set_timer;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.zigbee_timer);
        TextView tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTitleRight.setText(R.string.text_save);
        tvTitleRight.setVisibility(View.VISIBLE);
        tpStart = (TimePicker) findViewById(R.id.tp_set_timer_start);
        tpEnd = (TimePicker) findViewById(R.id.tp_set_timer_end);
        tpStart.setIs24HourView(true);
        tpEnd.setIs24HourView(true);

        // A launch through the EffectVO overload has no such extra, so this reads -1.
        globalIndex = getIntent().getIntExtra("globalIndex", -1);
        Integer start;
        Integer end = 0;
        String mask;
        if (globalIndex != -1) {
            SmartDeviceVo timer = WhatieApplication.getInstance().mConditions.get(globalIndex);
            // The function name holds the time as HHmm text, so "0730" becomes 730. Text that is
            // not a number makes Integer.valueOf throw NumberFormatException.
            start = Integer.valueOf(timer.getFunctionName());
            mask = timer.getTimerType();
        } else {
            // In this branch the EffectVO extra must be present, otherwise reading its start time
            // throws NullPointerException.
            EffectVO effect = (EffectVO) getIntent().getSerializableExtra("EffectVO");
            start = effect.getStartTime();
            end = effect.getEndTime();
            mask = effect.getTimerType();
            timezone = effect.getTimezone();
        }
        if (timezone == null) {
            timezone = TimeZoneUtil.getCurrentTimeZone();
        }
        // A timer condition has a single time.
        if (globalIndex != -1 || "AutoConditionsActivity".equals(getIntent().getAction())) {
            tpEnd.setVisibility(View.GONE);
        }
        setTime(tpStart, start);
        // For a timer condition, end stays 0, so the hidden end picker is set to 00:00.
        setTime(tpEnd, end);
        // A missing or wrongly sized mask falls back to every day selected.
        if (mask == null || mask.length() != 7) {
            mask = "1111111";
        }
        LinearLayout llWeek = (LinearLayout) findViewById(R.id.ll_set_timer_week);
        // The returned array is indexed by Calendar day constants, from 1 (Sunday) to 7
        // (Saturday).
        String[] names = new DateFormatSymbols().getShortWeekdays();
        // Monday first; mask index 0 is Sunday and index 6 is Monday.
        for (int i = 6; i >= 0; i--) {
            days[i] = new CheckBox(this);
            // Worked through: i=6 gives 8-6=2 (Monday), i=1 gives 7 (Saturday), and i=0 uses
            // Sunday (1). Since i=6 is added first, Monday appears first and Sunday last.
            days[i].setText(names[i == 0 ? Calendar.SUNDAY : 8 - i]);
            days[i].setChecked(mask.charAt(i) == '1');
            llWeek.addView(days[i]);
        }
    }

    private static void setTime(TimePicker picker, Integer hhmm) {
        // A null time shows as 00:00. Worked through, 1945 becomes hour 19 and minute 45.
        int time = hhmm == null ? 0 : hhmm;
        picker.setCurrentHour(time / 100);
        picker.setCurrentMinute(time % 100);
    }

    private static int getTime(TimePicker picker) {
        // This is the inverse of setTime: 19:45 gives 19*100+45 = 1945.
        return picker.getCurrentHour() * 100 + picker.getCurrentMinute();
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    private void save() {
        WhatieApplication app = WhatieApplication.getInstance();
        String action = getIntent().getAction();
        int start = getTime(tpStart);
        StringBuilder mask = new StringBuilder();
        // The days are read in array order, so character i of the mask always matches days[i],
        // whatever their order on screen.
        for (CheckBox day : days) {
            mask.append(day.isChecked() ? '1' : '0');
        }
        // The time is zero-padded to four digits, so 905 becomes "0905", the form initViews parses
        // back.
        String finishTime = String.format(Locale.US, "%04d", start);
        if (globalIndex != -1) {
            app.mConditions.get(globalIndex).setFunctionName(finishTime);
            app.mConditions.get(globalIndex).setTimerType(mask.toString());
            // The upload entry at the same index must be a ConditionTimerVO, or this cast throws
            // ClassCastException.
            ConditionTimerVO timerVO = (ConditionTimerVO) app.mConditionsUpload.get(globalIndex);
            timerVO.setFinishTime(start);
            timerVO.setTimerType(mask.toString());
            AddOrEditZBSceneActivity.actionStart(mContext, "Back");
            finish();
        } else if ("AutoConditionsActivity".equals(action)) {
            // The display list and the upload list stay parallel, as for the device conditions.
            SmartDeviceVo timer = new SmartDeviceVo();
            timer.setDeviceName("timer");
            timer.setFunctionName(finishTime);
            timer.setTimerType(mask.toString());
            // The order is taken before either add, so with two conditions already present the new
            // timer gets order 3, the same value passed to the ConditionTimerVO.
            timer.setOrder(app.mConditionsUpload.size() + 1);
            app.mConditionsUpload.add(new ConditionTimerVO(0, start, 0, app.mConditionsUpload.size() + 1, mask.toString(), timezone));
            app.mConditions.add(timer);
            AddOrEditZBSceneActivity.mDeviceNames.add("timer");
            AddOrEditZBSceneActivity.actionStart(mContext, "Back");
            finish();
        } else {
            // mEffect is replaced for every caller other than the two condition modes, whether or
            // not an upload follows.
            app.mEffect = new EffectVO(start, getTime(tpEnd), mask.toString(), timezone);
            // The default scenes of the gateway keep their period only on the cloud.
            if (("AlertActivity".equals(action) || "NightLightTriggerActivity".equals(action))
                    && app.zigbeePayload != null && app.zigbeePayload.getScenes() != null
                    && app.zigbeePayload.getScenes().size() > 0) {
                // Only the first scene in the payload receives the new period.
                app.zigbeePayload.getScenes().get(0).setEffect(app.mEffect);
                // The whole payload is serialized with fastjson and sent for the current gateway's
                // device id.
                EHomeInterface.getINSTANCE().updateGatewayDefaultScene(mContext, app.mGateway.getDevice().getId(),
                        JSON.toJSONString(app.zigbeePayload), new BaseCallback() {
                            @Override
                            public void onSuccess(Response<BaseResponse> response) {
                                // The screen closes only when the response body reports success;
                                // otherwise it stays open, and mEffect and the payload already
                                // hold the new period.
                                if (response.body().isSuccess()) {
                                    ToastUtil.showShort(mContext, R.string.set_flow_success);
                                    finish();
                                }
                            }
                        });
            } else {
                // No upload is made here; the new period is left in app.mEffect for the caller.
                finish();
            }
        }
    }
}
