/*
 * Shows a one-column, single-choice list of options and, on save, writes the chosen option into
 * scene data held on the application object. The intent action picks the mode: doorbell ringtone
 * (list fetched from the server), night-light delay (four fixed rows), adding a condition or an
 * execution for a device, or editing the entry at globalIndex. initViews fills setCheckList and
 * the parallel dpsVOList; initDatas binds setCheckList to the adapter; row taps keep `index` on
 * the checked row. onViewClicked reads `index` (and, for humiture, `humitureIndex` and `data` from
 * the pickers) to build or update entries. In the doorbell mode, taps and leaving also send MQTT
 * messages through EHomeInterface.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zendevo.ati.whatiesdk.bean.AlertRingtone;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.RingtoneListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.ListUtil;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ConditionDeviceVO;
import com.norrivan.smart.zigbeeBean.EffectVO;
import com.norrivan.smart.zigbeeBean.ExecutionDeviceVO;
import com.norrivan.smart.zigbeeBean.GatewayExecutionVO;
import com.norrivan.smart.zigbeeBean.Scenes;
import com.norrivan.smart.zigbeeBean.SetCheck;
import com.norrivan.smart.zigbeeBean.ZigBeeDpsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * One screen serves every mode, so most methods branch on getIntent().getAction() and must be kept
 * in step when a mode is added.
 */
public class ShowItemActivity extends BaseActivity {

    private static final String TAG = "ShowItemActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.xrv_delay_time)
    XRecyclerView xrvDelayTime;

    /**
     * Row models shown by the adapter. The adapter captures this object when initDatas runs, so
     * initViews may reassign it before then. getRingTone later clears and refills the same object
     * in place, so the adapter still sees the new rows.
     */
    List<SetCheck> setCheckList = new ArrayList<>();

    BaseRecyclerAdapter<SetCheck> mAdapter;
    /**
     * Used only to post the 0x1233 refresh message built in initEvents.
     */
    private Handler mHandler;
    /**
     * Delay values matched to the four night-light rows by position: the 1, 2, 5 and 10 minute
     * rows give 60, 120, 300 and 600. For example, a tap on row 2 saves delayTime[2] = 300.
     */
    int[] delayTime = {60, 120, 300, 600};
    /**
     * Row position of the current choice. On the doorbell screen it starts as the ringtone order
     * taken from the intent and becomes a list position once the ringtone list loads, after a tap
     * or after the lookup in onViewClicked.
     */
    int index;

    /**
     * Parallel to setCheckList, so dpsVOList.get(index) is the data point for the checked row. The
     * Gateway execution list adds no entries here, so this list stays empty in that case.
     */
    List<ZigBeeDpsVO> dpsVOList = new ArrayList<>();
    DeviceVo mDeviceVo;
    SmartDeviceVo mSmartDeviceVo;

    /**
     * The pickers are rebuilt on each open and their results land in humitureIndex.
     */
    private OptionsPickerView mOptionsPickerViewTemp;
    private OptionsPickerView mOptionsPickerViewHumi;
    /**
     * Filled by initHumitureData: temperatures -40..120 and humidities 0..100, so a picker
     * position maps to a value as position - 40 for temperature and as the position itself for
     * humidity.
     */
    private List<Integer> mTempItems = new ArrayList<>();
    private List<Integer> mHumiItems = new ArrayList<>();

    /**
     * Position picked in the last confirmed picker, or -1 when nothing has been picked. A new
     * picker of the other kind resets it to -1.
     */
    int humitureIndex = -1;
    /**
     * "Temp" or "Humi", naming the picker opened by the last humiture row tap; it is null until
     * one is opened.
     */
    String data;

    /**
     * Doorbell scene values copied from the intent and echoed into every ringtone MQTT message.
     */
    int sceneId;
    int ringtone;
    int volume;
    /**
     * Built once in initViews and reused for each ringtone message this screen sends.
     */
    Header header;

    private int[] funcType;

    private int[] nameCode;
    int globalIndex;

    private Double value;

    /**
     * Static, so it is shared by every instance; initViews replaces it each time the screen is
     * created.
     */
    public static EffectVO mEffect;

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_delaytime_norm;
    }

    /**
     * @param action
     * @param gatewayId 网关id
     * @param index     当前选项位置
     */
    public static void actionStart(Context context, String action, int gatewayId, int index) {
        // index is read back as delayTimeIndex. In the night-light mode it checks that row; -1 or
        // a value past the last row leaves every row unchecked.
        Intent intent = new Intent(context, ShowItemActivity.class);
        intent.setAction(action);
        intent.putExtra("gatewayId", gatewayId);
        intent.putExtra("delayTimeIndex", index);
        context.startActivity(intent);
    }

    /**
     * DEVICEVO is read by the add-condition and add-execution modes, which use its product name to
     * choose the option list.
     */
    public static void actionStartWithDeviceVo(Context context, String action, DeviceVo deviceVo) {
        Intent intent = new Intent(context, ShowItemActivity.class);
        intent.setAction(action);
        intent.putExtra("DEVICEVO", deviceVo);
        context.startActivity(intent);
    }

    /**
     * globalIndex is the position of the edited entry in the application's condition or execution
     * lists; onViewClicked updates both lists at that position.
     */
    public static void actionStartWithSmartDeviceVo(Context context, String action, SmartDeviceVo smartDeviceVo, int globalIndex) {
        Intent intent = new Intent(context, ShowItemActivity.class);
        intent.setAction(action);
        intent.putExtra("SmartDeviceVo", smartDeviceVo);
        intent.putExtra("globalIndex", globalIndex);
        context.startActivity(intent);
    }

    /**
     * Carries no extras, so the screen starts with an empty list unless the action matches one of
     * the list-filling modes.
     */
    public static void actionStart(Context context, String action) {
        Intent intent = new Intent(context, ShowItemActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }

    /**
     * Here index is the current ringtone order, not a row position; getRingTone and onViewClicked
     * turn it into a position. The type extra is fixed at 2 and sent back in every MQTT map.
     */
    public static void actionStartFromDoorBell(Context context, String action, int gatewayId, int index, int sceneId, int ringTone, int volume) {
        Intent intent = new Intent(context, ShowItemActivity.class);
        intent.setAction(action);
        intent.putExtra("gatewayId", gatewayId);
        intent.putExtra("delayTimeIndex", index);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("type", 2);
        intent.putExtra("ringtone", ringTone);
        intent.putExtra("volume", volume);
        context.startActivity(intent);
    }

    /**
     * Works in two passes. The first sets the title and, for the edit modes, the option lists. The
     * second fills the night-light rows and the add-mode lists. A final loop preselects the row of
     * the entry being edited.
     */
    @Override
    protected void initViews() {

        // Reset on every creation so a previous screen's effect is not carried over through the
        // static field.
        mEffect = new EffectVO();
        if (getIntent().getAction().equals("DoorBellActivity")) {
            tvTitle.setText(R.string.zigbee_doorbell_tone);
            sceneId = getIntent().getIntExtra("sceneId", -1);
            ringtone = getIntent().getIntExtra("ringtone", -1);
            volume = getIntent().getIntExtra("volume", -1);
            // Addresses ringtone messages to the current gateway's device id with a fresh short id
            // and the current time. This needs mGateway to be set before the doorbell mode opens.
            header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_RINGTONE, System.currentTimeMillis(), "1");
        } else if (getIntent().getAction().equals("AutoConditionsActivity")) {
            // Only the title is set for this mode here; the option list for the same product is
            // loaded in the second pass below.
            mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("DEVICEVO");
            switch (mDeviceVo.getProductName()) {
                case "Gateway":
                    tvTitle.setText(getString(R.string.zigbee_control_hub));
                    break;
                case "MotionSensor":
                    tvTitle.setText(getString(R.string.zigbee_motion_sensor));
                    break;
                case "Humiture":
                    tvTitle.setText(getString(R.string.zigbee_temp_and_humidity));
                    // Fills the picker value lists once per creation; initHumitureData appends, so
                    // it is called from only one branch per mode.
                    initHumitureData();
                    break;
                case "DoorWindow":
                    tvTitle.setText(getString(R.string.zigbee_window_door));
                    break;
                case "WirelessClick":
                    tvTitle.setText(getString(R.string.zigbee_wireless_switch));
                    break;
            }
        } else if (getIntent().getAction().equals("AutoExecutionsActivity")) {
            mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("DEVICEVO");
            switch (mDeviceVo.getProductName()) {
                case ("Gateway"):
                    tvTitle.setText(getString(R.string.zigbee_control_hub));
                    break;
                case ("ZigBeePlug"):
                    tvTitle.setText(R.string.zigbee_plug);
                    break;
            }
        } else if (getIntent().getAction().equals("EditCondition")) {
            // The edit modes load their lists here and not in the second pass, so setCheckList is
            // final before the preselect loop runs.
            mSmartDeviceVo = (SmartDeviceVo) getIntent().getSerializableExtra("SmartDeviceVo");
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            Log.d(TAG, "initViews: " + globalIndex);
            if (mSmartDeviceVo != null) {
                Log.d(TAG, "initViews: " + mSmartDeviceVo);
                switch (mSmartDeviceVo.getProductTypeName()) {
                    case "Gateway":
                            tvTitle.setText(getString(R.string.zigbee_control_hub));
                            setCheckList = ListUtil.getGateWayConditionList(mContext);
                            dpsVOList.addAll(ListUtil.getGateWayConditionDpsList());
                        break;
                    case "MotionSensor":
                            tvTitle.setText(getString(R.string.zigbee_motion_sensor));
                            setCheckList = ListUtil.getMotionSensorList(mContext);
                            dpsVOList.addAll(ListUtil.getMotionSensorDpsList());
                        break;
                    case "Humiture":
                            tvTitle.setText(getString(R.string.zigbee_temp_and_humidity));
                            setCheckList = ListUtil.getHumitrueList(mContext);
                            dpsVOList.addAll(ListUtil.getHumitrueDpsList());
                            initHumitureData();
                        break;
                    case "DoorWindow":
                            tvTitle.setText(getString(R.string.zigbee_window_door));
                            setCheckList = ListUtil.getWindowSensorList(mContext);
                            dpsVOList.addAll(ListUtil.getWindowSensorDpsList());
                        break;
                    case "WirelessClick":
                            tvTitle.setText(getString(R.string.zigbee_wireless_switch));
                            setCheckList = ListUtil.getWirelessList(mContext);
                            dpsVOList.addAll(ListUtil.getWirelessDpsList());
                        break;
                }
            }
        } else if (getIntent().getAction().equals("EditExecution")) {
            mSmartDeviceVo = (SmartDeviceVo) getIntent().getSerializableExtra("SmartDeviceVo");
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            Log.d(TAG, "initViews: " + globalIndex);
                // A Gateway execution gets rows but no data points; its rows open
                // ShowGatewayItemActivity on tap instead.
                switch (mSmartDeviceVo.getProductTypeName()) {
                    case ("Gateway"):
                        tvTitle.setText(getString(R.string.zigbee_control_hub));
                        setCheckList = ListUtil.getGateWayExcutionList(mContext);
                        break;
                    case ("ZigBeePlug"):
                        tvTitle.setText(R.string.zigbee_plug);
                        setCheckList = ListUtil.getPlugList(mContext);
                        dpsVOList.addAll(ListUtil.getPlugDpsList());
                        break;
                    default:
                        break;
            }

        } else {
            tvTitle.setText(R.string.zigbee_delay_time_after_leave);
        }
        tvTitleRight.setText(R.string.text_save);
        tvTitleRight.setVisibility(View.VISIBLE);
        // A one-column grid behaves as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        xrvDelayTime.setLayoutManager(manager);
        // Without a change animation, the check mark redraw after notifyDataSetChanged appears at
        // once instead of cross-fading.
        xrvDelayTime.getItemAnimator().setChangeDuration(0);
        xrvDelayTime.setPullRefreshEnabled(false);
        xrvDelayTime.setLoadingMoreEnabled(false);


        // Four fixed rows whose positions line up with delayTime. An index of -1 or one past the
        // end leaves every row unchecked.
        if ("nightlight_delayTime".equals(getIntent().getAction())) {
            setCheckList.add(new SetCheck(getResources().getString(R.string.zigbee_1_minutes), false));
            setCheckList.add(new SetCheck(getResources().getString(R.string.zigbee_2_minutes), false));
            setCheckList.add(new SetCheck(getResources().getString(R.string.zigbee_5_minutes), false));
            setCheckList.add(new SetCheck(getResources().getString(R.string.zigbee_10_minutes), false));
            index = getIntent().getIntExtra("delayTimeIndex", -1);
            if (index != -1 && index < setCheckList.size()) {
                setCheckList.get(index).setChecked(true);
            }
        }

        // Second pass for the add-condition mode. It replaces the list chosen by product and
        // appends the matching data points in the same row order.
        if ("AutoConditionsActivity".equals(getIntent().getAction())) {
            switch (mDeviceVo.getProductName()) {
                case "Gateway":
                        setCheckList = ListUtil.getGateWayConditionList(mContext);
                        dpsVOList.addAll(ListUtil.getGateWayConditionDpsList());
                    break;
                case "MotionSensor":
                        setCheckList = ListUtil.getMotionSensorList(mContext);
                        dpsVOList.addAll(ListUtil.getMotionSensorDpsList());
                    break;
                case "Humiture":
                        setCheckList = ListUtil.getHumitrueList(mContext);
                        dpsVOList.addAll(ListUtil.getHumitrueDpsList());
                    break;
                case "DoorWindow":
                        setCheckList = ListUtil.getWindowSensorList(mContext);
                        dpsVOList.addAll(ListUtil.getWindowSensorDpsList());
                    break;
                case "WirelessClick":
                        setCheckList = ListUtil.getWirelessList(mContext);
                        dpsVOList.addAll(ListUtil.getWirelessDpsList());
                    break;
            }
        }
        if ("AutoExecutionsActivity".equals(getIntent().getAction())) {
            // Re-reads the extra instead of using mDeviceVo; both come from the same intent value.
            String productName = ((DeviceVo) getIntent().getSerializableExtra("DEVICEVO")).getProductName();
            switch (productName) {
                case ("Gateway"):
                        setCheckList = ListUtil.getGateWayExcutionList(mContext);
                    break;
                case ("ZigBeePlug"):
                        setCheckList = ListUtil.getPlugList(mContext);
                        dpsVOList.addAll(ListUtil.getPlugDpsList());
                    break;
                default:
                    break;
            }
        }
        // An edit starts on the entry's current choice, so saving without a tap keeps it.
        for (int i = 0; mSmartDeviceVo != null && i < setCheckList.size(); i++) {
            // If several rows share the function name, all of them get checked and index ends on
            // the last one.
            if (mSmartDeviceVo.getFunctionName().equals(setCheckList.get(i).getFunctionName())) {
                setCheckList.get(i).setChecked(true);
                index = i;
            }
        }
    }

    /**
     * Fills 161 temperature values (-40 through 120) and 101 humidity values (0 through 100).
     */
    private void initHumitureData() {
        for (int i = -40; i <= 120; i++) {
            mTempItems.add(i);
        }
        for (int i = 0; i <= 100; i++) {
            mHumiItems.add(i);
        }
    }

    /**
     * data still holds the previous picker's kind here because the caller sets it after this
     * returns, so humitureIndex is cleared only when switching from humidity to temperature.
     */
    private void showTempPicker() {
        if ("Humi".equals(data)) {
            humitureIndex = -1;
        }
        // humitureIndex changes only when the user confirms the picker; dismissing it keeps the
        // earlier value.
        mOptionsPickerViewTemp = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                humitureIndex = options1;
            }
        })
                .isCenterLabel(false)
                .setLabels("℃", "", "")
                .setCyclic(true, true, true).setOutSideCancelable(false).setSelectOptions(60).build();
        mOptionsPickerViewTemp.setPicker(mTempItems);
        mOptionsPickerViewTemp.show();
    }

    private void showHumiPicker() {
        // The same switch check as the temperature picker, so a temperature position is never read
        // as a humidity.
        if ("Temp".equals(data)) {
            humitureIndex = -1;
        }
        mOptionsPickerViewHumi = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                humitureIndex = options1;
            }
        })
                .isCenterLabel(false)
                .setLabels("%", "", "")
                .setCyclic(true, true, true).setOutSideCancelable(false).setSelectOptions(0).build();
        mOptionsPickerViewHumi.setPicker(mHumiItems);
        mOptionsPickerViewHumi.show();
    }

    /**
     * The message is handled on the looper of the thread that created the Handler, so a tap's
     * refresh runs after its click handler returns.
     */
    @Override
    protected void initEvents() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0x1233) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Binds the adapter to setCheckList as it stands now; the initViews lists must already be in
     * place.
     */
    @Override
    protected void initDatas() {
        mAdapter = new BaseRecyclerAdapter<SetCheck>(mContext, setCheckList) {


            // Each bind draws the check mark from item.isChecked and installs a click listener
            // that keeps a single row checked.
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SetCheck item) {
                holder.setText(R.id.tv_delay_time, item.getName());
                if (item.isChecked) {
                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_check, View.INVISIBLE);
                }
                holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an already checked row skips the re-check but still updates
                        // index and runs the mode actions below.
                        if (!item.isChecked) {
                            holder.setVisibility(R.id.iv_check, View.VISIBLE);
                            setCheckList.get(position).setChecked(true);
                            for (int i = 0; i < setCheckList.size(); i++) {
                                if (i != position) {
                                    setCheckList.get(i).setChecked(false);
                                }
                            }
                            Log.d(TAG, "onClick: " + index);
                        }
                        // Always the tapped row's position. On the doorbell screen this replaces
                        // any ringtone order left from the intent.
                        index = position;
                        // Previews the tapped ringtone. It stores its id (the ringtone order) in
                        // the first execution of the first scene and sends it with status true.
                        // Both lists must be non-empty or nothing is sent.
                        if (getIntent().getAction().equals("DoorBellActivity")) {
                            if (WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0) {
                                // The id written to the shared payload equals item.getId(), since
                                // index was just set to this row.
                                if (((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().size() != 0) {
                                    ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setRingtone(setCheckList.get(index).getId());
                                    Log.d(TAG, "onClick: " + JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload));
                                    HashMap map = new HashMap<>();
                                    map.put("sceneId", sceneId);
                                    map.put("type", getIntent().getIntExtra("type", 0));
                                    map.put("ringtone", item.getId());
                                    map.put("volume", volume);
                                    map.put("status", true);
                                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, map));
                                }
                            }

                        } else if (getIntent().getAction().equals("AutoConditionsActivity")) {
                            // On the humiture list, rows 0 and 1 open the temperature picker and
                            // rows 2 and 3 open the humidity picker; data records which one was
                            // opened.
                            if (mDeviceVo.getProductName().equals("Humiture")){
                                switch (position) {
                                    case 0:
                                    case 1:
                                        showTempPicker();
                                        data = "Temp";
                                        break;
                                    case 2:
                                    case 3:
                                        showHumiPicker();
                                        data = "Humi";
                                        break;
                                }
                            }
                        } else if (getIntent().getAction().equals("EditExecution") || getIntent().getAction().equals("EditCondition")) {
                            // The edit modes use the same humiture row mapping as the
                            // add-condition mode.
                            if (mSmartDeviceVo.getProductTypeName().equals("Humiture")){
                                switch (position) {
                                    case 0:
                                    case 1:
                                        showTempPicker();
                                        data = "Temp";
                                        break;
                                    case 2:
                                    case 3:
                                        showHumiPicker();
                                        data = "Humi";
                                        break;
                                }
                            } else if (mSmartDeviceVo.getProductTypeName().equals("Gateway")){
                                // In the gateway edit list, row 0 opens the alert screen and every
                                // other row opens the night-light screen.
                                switch (position) {
                                    case 0:
                                        ShowGatewayItemActivity.actionStart(mContext, "GatewayAlert", mDeviceVo);

                                        break;
                                    default:
                                        ShowGatewayItemActivity.actionStart(mContext, "GatewayNightLight", mDeviceVo);
                                }
                            }
                        } else if (getIntent().getAction().equals("AutoExecutionsActivity")) {
                            // Row 0 opens the alert screen, row 1 the night-light screen, and any
                            // later row the ringtune screen.
                            if (mDeviceVo.getProductName().equals("Gateway")){
                                if (position == 0) {
                                    ShowGatewayItemActivity.actionStart(mContext, "GatewayAlert", mDeviceVo);

                                } else if (position == 1) {
                                    ShowGatewayItemActivity.actionStart(mContext, "GatewayNightLight", mDeviceVo);

                                }else {
                                    ShowGatewayItemActivity.actionStart(mContext, "GatewayRingTune", mDeviceVo);

                                }
                            }
                        }
                        // Redraws all rows so the previously checked row loses its mark.
                        mHandler.sendEmptyMessage(0x1233);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_delay_time_check;
            }
        };

        xrvDelayTime.setAdapter(mAdapter);
    }


    /**
     * The empty-list check keeps a filled list and the user's choice when returning from another
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on resume while the ringtone list is still empty, so the list and index are loaded
        // from the intent until a load has filled the list.
        if (getIntent().getAction().equals("DoorBellActivity") && setCheckList.isEmpty()) {
            getRingTone();
        }

    }

    /**
     * Reloads the ringtone rows. It starts index as the ringtone order from the intent, and once
     * the list arrives it converts index to the row position of the matching order.
     */
    private void getRingTone() {
        index = getIntent().getIntExtra("delayTimeIndex", -1);
        // Cleared in place so the adapter, which holds this same list object, sees the reload.
        setCheckList.clear();
        // Fetches type 1 ringtones; each row keeps the ringtone order as its id, which is the
        // value later sent to the gateway.
        EHomeInterface.getINSTANCE().getRingtoneListByType(mContext, 1, new RingtoneListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<AlertRingtone>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    Locale locale = getResources().getConfiguration().locale;
                    String language = locale.getLanguage();
                    for (AlertRingtone ringtone : response.body().getList()) {
                        // Chinese names are used when the language code ends with "zh"; every
                        // other language gets the default name.
                        if (language.endsWith("zh")) {
                            if (index == ringtone.getRingtoneOrder()) {
                                setCheckList.add(new SetCheck(ringtone.getNameZH(), true, ringtone.getRingtoneOrder()));
                            } else {
                                setCheckList.add(new SetCheck(ringtone.getNameZH(), false, ringtone.getRingtoneOrder()));
                            }
                        } else {
                            if (index == ringtone.getRingtoneOrder()) {
                                setCheckList.add(new SetCheck(ringtone.getName(), true, ringtone.getRingtoneOrder()));
                            } else {
                                setCheckList.add(new SetCheck(ringtone.getName(), false, ringtone.getRingtoneOrder()));
                            }
                        }
                    }
                    // Turns index from an order into a row position. For example, orders 1..5 with
                    // an intent value of 3 put the checked row at position 2, so index becomes 2.
                    // If no order matches, nothing is checked and index keeps the order.
                    for (int i = 0; i < setCheckList.size(); i++) {
                        if (setCheckList.get(i).isChecked) {
                            index = i;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A body means the server answered with an error code, shown as its mapped
                    // message; without one, the HTTP status is appended to the network error text.
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<AlertRingtone>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        // Leaving and saving share the doorbell logic; only saving runs the other mode branches.
        switch (view.getId()) {
            case R.id.ll_title_left:
                // If index still holds a ringtone order (at or past the list size), it is mapped
                // to the row whose id equals it. An index below the size is taken as a row
                // position.
                if (getIntent().getAction().equals("DoorBellActivity")) {
                    if (index >= setCheckList.size()) {
                        for (SetCheck setCheck : setCheckList) {
                            if (index == setCheck.getId()) {
                                index = setCheckList.indexOf(setCheck);
                            }
                        }
                    }
                    // Sends the chosen ringtone with status false before finishing. This needs
                    // non-empty scene and execution lists and a valid row.
                    if (WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0) {
                        if (((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().size() != 0) {
                            // An unresolved order at or past the list size skips the message and
                            // only finishes.
                            if (index < setCheckList.size()) {
                                ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setRingtone(setCheckList.get(index).getId());
                                Log.d(TAG, "onClick: " + JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload));
                                HashMap map = new HashMap<>();
                                map.put("sceneId", sceneId);
                                map.put("type", getIntent().getIntExtra("type", 0));
                                map.put("ringtone", setCheckList.get(index).getId());
                                map.put("volume", volume);
                                map.put("status", false);
                                EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, map));

                            }
                        }
                    }

                }
                finish();
                break;
            // The same order-to-position step as leaving, then the doorbell save always finishes,
            // whether or not a message was sent.
            case R.id.ll_title_right:
                if (getIntent().getAction().equals("DoorBellActivity")) {
                    if (index >= setCheckList.size()) {
                        for (SetCheck setCheck : setCheckList) {
                            if (index == setCheck.getId()) {
                                index = setCheckList.indexOf(setCheck);
                            }
                        }
                    }
                    if (index < setCheckList.size()) {
                        if (WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0) {
                            if (((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().size() != 0) {
                                ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setRingtone(setCheckList.get(index).getId());
                                Log.d(TAG, "onClick: " + JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload));
                                HashMap map = new HashMap<>();
                                map.put("sceneId", sceneId);
                                map.put("type", getIntent().getIntExtra("type", 0));
                                map.put("ringtone", setCheckList.get(index).getId());
                                map.put("volume", volume);
                                map.put("status", false);
                                EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, map));

                            }
                        }
                    }
                    finish();
                }
                // Night-light save. It clears the first scene's conditions and effect and every
                // execution field except delay, which gets delayTime[index]. It then uploads the
                // whole payload as JSON to the gateway's default scene.
                if (getIntent().getAction().equals("nightlight_delayTime")) {
                    if (WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0) {
                        // The screen stays open until the upload reports success; with no scene or
                        // no execution it closes without uploading.
                        if (((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().size() != 0) {
                            ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setConditions(null);
                            ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setEffect(null);
                            ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setDelay(delayTime[index]);
                            ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setFlashDuration(null);
                            ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setAlertDuration(null);
                            ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setRingtone(null);
                            ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).setVolume(null);
                            // Logs the payload as uploaded, after the clearing above.
                            Log.d(TAG, "onViewClicked: =======" + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));
                            EHomeInterface.getINSTANCE().updateGatewayDefaultScene(mContext, WhatieApplication.getInstance().mGateway.getDevice().getId(),
                                    JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload), new BaseCallback() {
                                        @Override
                                        public void onSuccess(Response<BaseResponse> response) {
                                            // Only a successful body closes the screen; a failed
                                            // result leaves it open for another try.
                                            if (response.body().isSuccess()) {
                                                ToastUtil.showShort(mContext, R.string.set_flow_success);
                                                finish();
                                            }
                                        }
                                    });
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                }
                // Adds a condition. It appends a display entry to mConditions and an upload entry
                // to mConditionsUpload in the same step, so both lists stay aligned by position
                // for later edits through globalIndex.
                if (getIntent().getAction().equals("AutoConditionsActivity")) {
                    SmartDeviceVo smartVo = new SmartDeviceVo();
                    smartVo.setDeviceName(mDeviceVo.getDevice().getName());
                    smartVo.setRoomName(mDeviceVo.getRoomName());
                    smartVo.setFunctionName(setCheckList.get(index).getFunctionName());
                    smartVo.setProductTypeName(mDeviceVo.getProductName());
                    // The order is computed before the append, so it is 1-based: with two existing
                    // conditions the new one gets order 3.
                    smartVo.setOrder(WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                    ConditionDeviceVO conditionVo;
                    // With no picker value, the row's data point is used as loaded; otherwise the
                    // picked value is written into it first.
                    if (humitureIndex == -1) {
                        conditionVo = new ConditionDeviceVO(1, mDeviceVo.getDevice().getDevId(), dpsVOList.get(index),
                                0, WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                    } else {

                        if (data != null && data.equals("Temp")) {
                            // Writes the picked temperature into the shared data point object,
                            // which the new condition then holds. For example, humitureIndex 60
                            // stores 20.0 and shows "20".
                            dpsVOList.get(index).setValue((double) mTempItems.get(humitureIndex).intValue());
                            smartVo.setValue("" + String.valueOf(mTempItems.get(humitureIndex)));
                            conditionVo = new ConditionDeviceVO(1, mDeviceVo.getDevice().getDevId(), dpsVOList.get(index),
                                    0, WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                        } else if (data != null && data.equals("Humi")) {
                            dpsVOList.get(index).setValue((double) mHumiItems.get(humitureIndex).intValue());
                            smartVo.setValue("" + String.valueOf(mHumiItems.get(humitureIndex)));
                            conditionVo = new ConditionDeviceVO(1, mDeviceVo.getDevice().getDevId(), dpsVOList.get(index),
                                    0, WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                        } else {
                            conditionVo = new ConditionDeviceVO(1, mDeviceVo.getDevice().getDevId(), dpsVOList.get(index),
                                    0, WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                        }
                    }
                    // Both lists receive their entry here, keeping mConditions and
                    // mConditionsUpload the same length.
                    WhatieApplication.getInstance().mConditionsUpload.add(conditionVo);
                    WhatieApplication.getInstance().mConditions.add(smartVo);
                    AddOrEditZBSceneActivity.mDeviceNames.add(smartVo.getDeviceName());
                    AddOrEditZBSceneActivity.actionStart(mContext,"Back");
                    finish();
                }
                // Adds an execution only when the device has data points; the Gateway list has
                // none, so saving adds nothing there.
                if ("AutoExecutionsActivity".equals(getIntent().getAction())) {
                    if (dpsVOList.size() != 0) {
                        SmartDeviceVo smartVo = new SmartDeviceVo();
                        smartVo.setDeviceName(mDeviceVo.getDevice().getName());
                        smartVo.setFunctionName(setCheckList.get(index).getFunctionName());
                        smartVo.setRoomName(mDeviceVo.getRoomName());
                        smartVo.setProductTypeName(mDeviceVo.getProductName());
                        // Uses the upload list size before the append, so orders are 1-based as
                        // for conditions.
                        smartVo.setOrder(WhatieApplication.getInstance().mExecutionUpload.size() + 1);
                        WhatieApplication.getInstance().mExecutions.add(smartVo);
                        ExecutionDeviceVO executionVo = new ExecutionDeviceVO(mDeviceVo.getDevice().getDevId(), dpsVOList.get(index),
                                1, 0, WhatieApplication.getInstance().mExecutionUpload.size() + 1);
                        WhatieApplication.getInstance().mExecutionUpload.add(executionVo);
                        Log.d(TAG, "onViewClicked: =====================" + FastjsonUtils.serialize(WhatieApplication.getInstance().mExecutionUpload));
                        AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    }

                }
                // Edits the execution at globalIndex in place, both its function name and its data
                // point. It does so only when the upload entry's class is ExecutionDeviceVO;
                // otherwise it returns with nothing changed.
                if (getIntent().getAction().equals("EditExecution")) {
                    if (globalIndex != -1) {

                        Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(WhatieApplication.getInstance().mConditions));
                        // The last segment of the full class name is compared, so a subclass of
                        // ExecutionDeviceVO is not updated.
                        String simpleName = WhatieApplication.getInstance().mExecutionUpload.get(globalIndex).getClass().getName();
                        String replace = simpleName.substring(simpleName.lastIndexOf(".") + 1);
                        Log.d(TAG, "onViewClicked: ===========================" + FastjsonUtils.serialize(mSmartDeviceVo));
                        Log.d(TAG, "onViewClicked: ===========================" + FastjsonUtils.serialize(WhatieApplication.getInstance().mExecutions));
                        if (replace.equals("ExecutionDeviceVO")) {
                            // The display entry and the upload entry share globalIndex, which
                            // relies on the two lists being appended together.
                            WhatieApplication.getInstance().mExecutions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                            ((ExecutionDeviceVO) (WhatieApplication.getInstance().mExecutionUpload.get(globalIndex))).setDps(dpsVOList.get(index));
                        }
                        AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    }
                }
                // Edits the condition at globalIndex. A confirmed temperature or humidity pick
                // also rewrites the shown value and the data point value; otherwise only the
                // function name and data point change.
                if (getIntent().getAction().equals("EditCondition")) {
                    if (globalIndex != -1) {

                        Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(WhatieApplication.getInstance().mConditions));
                        String simpleName = WhatieApplication.getInstance().mConditionsUpload.get(globalIndex).getClass().getName();
                        String replace = simpleName.substring(simpleName.lastIndexOf(".") + 1);
                        // A pick counts only when humitureIndex is not -1; dismissing the picker
                        // falls through to the plain update below.
                        if (data != null && data.equals("Temp") && humitureIndex != -1&&replace.equals("ConditionDeviceVO")) {
                            WhatieApplication.getInstance().mConditions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                            WhatieApplication.getInstance().mConditions.get(globalIndex).setValue(String.valueOf((mTempItems.get(humitureIndex))));
                            // The picker position becomes the stored value. For example,
                            // temperature position 45 stores 5.0 (-40 + 45).
                            dpsVOList.get(index).setValue((double) mTempItems.get(humitureIndex));
                            ((ConditionDeviceVO) (WhatieApplication.getInstance().mConditionsUpload.get(globalIndex))).setDps(dpsVOList.get(index));
                            AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                        } else if (data != null && data.equals("Humi") && humitureIndex != -1&&replace.equals("ConditionDeviceVO")) {
                            WhatieApplication.getInstance().mConditions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                            WhatieApplication.getInstance().mConditions.get(globalIndex).setValue(String.valueOf((mHumiItems.get(humitureIndex))));
                            // Humidity positions map to themselves, so position 55 stores 55.0.
                            dpsVOList.get(index).setValue((double) mHumiItems.get(humitureIndex));
                            ((ConditionDeviceVO) (WhatieApplication.getInstance().mConditionsUpload.get(globalIndex))).setDps(dpsVOList.get(index));
                            AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                        } else if (replace.equals("ConditionDeviceVO")) {
                            WhatieApplication.getInstance().mConditions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                            ((ConditionDeviceVO) (WhatieApplication.getInstance().mConditionsUpload.get(globalIndex))).setDps(dpsVOList.get(index));
                            AddOrEditZBSceneActivity.actionStart(mContext, "Back");

                        } else {
                            // An entry of another class is left unchanged, and the screen still
                            // returns to the scene editor.
                            AddOrEditZBSceneActivity.actionStart(mContext, "Back");

                        }


                    }
                }
                break;
        }
    }
}
