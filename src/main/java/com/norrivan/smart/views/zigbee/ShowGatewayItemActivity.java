/*
 * Shows a single-column list of check rows for choosing one gateway function or ringtone. It
 * writes the choice into the scene lists held on WhatieApplication: mConditions and
 * mConditionsUpload for triggers, mExecutions and mExecutionUpload for actions. It then reopens
 * AddOrEditZBSceneActivity with action "Back". The intent action set by actionStart picks the
 * rows: ListUtil fills setCheckList with display rows and dpsVOList with the matching dps values
 * at the same positions, while ringtone actions fill setCheckList from an asynchronous ringtone
 * query. Row taps move the check mark and record index. The confirm handler reads both lists at
 * index and, for edits, locates the existing entry by globalIndex.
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

import com.zendevo.ati.whatiesdk.bean.AlertRingtone;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.callback.RingtoneListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.ListUtil;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ConditionDeviceVO;
import com.norrivan.smart.zigbeeBean.ExecutionDeviceVO;
import com.norrivan.smart.zigbeeBean.SetCheck;
import com.norrivan.smart.zigbeeBean.ZigBeeDpsVO;

import java.util.ArrayList;
import java.util.List;

public class ShowGatewayItemActivity extends BaseActivity {
    private static final String TAG = "ShowGatewayItemActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.xrv_delay_time)
    XRecyclerView xrvDelayTime;
    /**
     * Built in initDatas over whatever list object setCheckList refers to at that moment, so the
     * rows it shows depend on initViews having already assigned that list.
     */
    BaseRecyclerAdapter<SetCheck> mAdapter;
    /**
     * Display rows, normally with one checked. ListUtil actions replace the object in initViews,
     * while getRingTune clears and refills the same object so the adapter built on it sees the new
     * rows.
     */
    List<SetCheck> setCheckList = new ArrayList<>();
    /**
     * Dps values paired by position with setCheckList. It stays empty for ringtone actions, which
     * build their dps from the chosen row's id instead.
     */
    List<ZigBeeDpsVO> dpsVOList = new ArrayList<>();
    /**
     * Device the new entry belongs to, read from the "DeviceVo" extra. Only the add-style actions
     * set it; the edit branches work through globalIndex and the shared lists instead.
     */
    DeviceVo mDeviceVo;
    /**
     * Created in initEvents; every row tap posts message 4659 so the whole list is redrawn and
     * stale check marks disappear.
     */
    Handler mHandler;
    /**
     * Position of the chosen row in setCheckList and dpsVOList. It starts at 0, or on an edited
     * execution's current row, so confirming an addition without a tap uses the first row.
     */
    int index;
    /**
     * Position of the edited entry in mConditions or mExecutions and in their matching upload
     * list; -1 marks a new entry with nothing preselected.
     */
    int globalIndex;

    /**
     * Starts the screen with a device but no "globalIndex" extra, so actions that read that extra
     * get the default -1.
     */
    public static void actionStart(Context context, String action, DeviceVo deviceVo) {
        Intent intent = new Intent(context, ShowGatewayItemActivity.class);
        intent.setAction(action);
        intent.putExtra("DeviceVo", deviceVo);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with only an entry position; mDeviceVo stays null here, so the chosen
     * action must rely on globalIndex alone.
     */
    public static void actionStart(Context context, String action, int index) {
        Intent intent = new Intent(context, ShowGatewayItemActivity.class);
        intent.setAction(action);
        intent.putExtra("globalIndex", index);
        context.startActivity(intent);
    }

    /**
     * Passes both the device and the entry position, for actions that need to build a new entry
     * and also look up an existing one.
     */
    public static void actionStart(Context context, String action, int index, DeviceVo deviceVo) {
        Intent intent = new Intent(context, ShowGatewayItemActivity.class);
        intent.setAction(action);
        intent.putExtra("globalIndex", index);
        intent.putExtra("DeviceVo", deviceVo);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_title_gateway);
        tvTitleRight.setText(R.string.confirm);
        tvTitleRight.setVisibility(View.VISIBLE);
        // A grid with a span of 1 lays the rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        xrvDelayTime.setLayoutManager(gridLayoutManager);
        // A change duration of 0 makes notifyDataSetChanged swap check marks at once instead of
        // fading them.
        xrvDelayTime.getItemAnimator().setChangeDuration(0);
        // The rows come from a fixed local list or one query, so pull-to-refresh and load-more are
        // both turned off.
        xrvDelayTime.setPullRefreshEnabled(false);
        xrvDelayTime.setLoadingMoreEnabled(false);
        // Each branch fills setCheckList and, except for the ringtone branches, dpsVOList, so that
        // row i of one always pairs with entry i of the other.
        if (getIntent().getAction().equals("GatewayAlert")) {
            mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("DeviceVo");
            setCheckList = ListUtil.getGatewayAlarm(mContext);
            dpsVOList.addAll(ListUtil.getGatewayAlarmDpsList());
        } else if (getIntent().getAction().equals("GatewayNightLight")) {
            mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("DeviceVo");
            setCheckList = ListUtil.getGatewayNightLight(mContext);
            dpsVOList.addAll(ListUtil.getGatewayNightLightDpsList());
        } else if (getIntent().getAction().equals("GatewayRingTune")) {
            mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("DeviceVo");
            // Forcing -1 makes getRingTune leave every ringtone row unchecked for a new ringtone
            // action.
            globalIndex = -1;
            getRingTune();
        } else if (getIntent().getAction().equals("GatewayEditRingTune")) {
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            // Rows for this action only appear once the ringtone callback runs; until then the
            // list is empty.
            getRingTune();
        } else if (getIntent().getAction().equals("GatewayCondition")) {
            setCheckList = ListUtil.getGateWayConditionList(mContext);
            Log.d(TAG, "initViews: " + FastjsonUtils.serialize(setCheckList));
            dpsVOList.addAll(ListUtil.getGateWayConditionDpsList());
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            // Preselects row 1 when the edited condition's function is ALARM and row 0 otherwise;
            // index is not moved, so it stays 0 unless a row is tapped.
            if (WhatieApplication.getInstance().mConditions.get(globalIndex).getFunctionName().equals("ALARM")) {
                setCheckList.get(1).setChecked(true);
            } else {
                setCheckList.get(0).setChecked(true);
            }
        } else if (getIntent().getAction().equals("GatewayConditionAdd")) {
            mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("DeviceVo");
            setCheckList = ListUtil.getGateWayConditionList(mContext);
            Log.d(TAG, "initViews: " + FastjsonUtils.serialize(setCheckList));
            dpsVOList.addAll(ListUtil.getGateWayConditionDpsList());
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            // With no entry position (a new condition) nothing is preselected and confirming
            // without a tap takes row 0.
            if (globalIndex != -1) {
                if (WhatieApplication.getInstance().mConditions.get(globalIndex).getFunctionName().equals("ALARM")) {
                    setCheckList.get(1).setChecked(true);
                } else {
                    setCheckList.get(0).setChecked(true);
                }
            }
        } else if (getIntent().getAction().contains("GatewayEditAlert")) {
            //编辑
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            setCheckList = ListUtil.getGatewayAlarm(mContext);
            dpsVOList.addAll(ListUtil.getGatewayAlarmDpsList());
        } else if (getIntent().getAction().contains("GatewayEditNightlight")) {
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            setCheckList = ListUtil.getGatewayNightLight(mContext);
            dpsVOList.addAll(ListUtil.getGatewayNightLightDpsList());
        } else if (getIntent().getAction().contains("EditExecution")) { //修改联动动作
            globalIndex = getIntent().getIntExtra("globalIndex", -1);
            setCheckList = ListUtil.getGatewayNightLight(mContext);
            dpsVOList.addAll(ListUtil.getGatewayNightLightDpsList());
        }
        // An edit starts on the execution's current choice, so confirming without a tap keeps it.
        for (int i = 0; getIntent().getAction().startsWith("GatewayEdit") && i < setCheckList.size(); i++) {
            if (WhatieApplication.getInstance().mExecutions.get(globalIndex).getFunctionName().equals(setCheckList.get(i).getFunctionName())) {
                setCheckList.get(i).setChecked(true);
                index = i;
            }
        }
    }

    /**
     * Clears the rows, then asks the SDK for the ringtone list. On success it adds one row per
     * ringtone, using the Chinese name when the locale language ends with "zh" and the ringtone
     * order as the row id. Only on an edit is the row whose order matches the execution's stored
     * value checked. On failure or an empty list no rows are added, so index 0 is out of range and
     * confirm simply closes the screen.
     */
    private void getRingTune() {
        setCheckList.clear();
        EHomeInterface.getINSTANCE().getRingtoneList(mContext, new RingtoneListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<AlertRingtone>> response) {
                if (response.body().isSuccess()) {
                    if (response.body().getList().size() != 0) {
                        // The language is read once per response and applies to every row added
                        // from it.
                        String language = getResources().getConfiguration().locale.getLanguage();
                        for (AlertRingtone alertRingtone : response.body().getList()) {
                            if (globalIndex != -1 && WhatieApplication.getInstance().mExecutions.size() != 0) {
                                // A new ringtone (GatewayRingTune, globalIndex -1) starts with no
                                // row checked; an edit checks the execution's current ringtone.
                                if (WhatieApplication.getInstance().mExecutions.get(globalIndex).getValue() != null) {
                                    // The stored value is compared as text with the order, so a
                                    // value of "3" checks the ringtone whose order is 3.
                                    if (WhatieApplication.getInstance().mExecutions.get(globalIndex).getValue().equals(String.valueOf(alertRingtone.getRingtoneOrder()))) {
                                        // The list size before the add is the position the
                                        // matching row is about to take, e.g. 2 rows already
                                        // present gives index 2.
                                        index = setCheckList.size();
                                        if (language.endsWith("zh")) {
                                            setCheckList.add(new SetCheck(alertRingtone.getNameZH(), true, alertRingtone.getRingtoneOrder()));
                                        } else {
                                            setCheckList.add(new SetCheck(alertRingtone.getName(), true, alertRingtone.getRingtoneOrder()));
                                        }
                                    } else {
                                        if (language.endsWith("zh")) {
                                            setCheckList.add(new SetCheck(alertRingtone.getNameZH(), false, alertRingtone.getRingtoneOrder()));
                                        } else {
                                            setCheckList.add(new SetCheck(alertRingtone.getName(), false, alertRingtone.getRingtoneOrder()));
                                        }
                                    }
                                } else {
                                    if (language.endsWith("zh")) {
                                        setCheckList.add(new SetCheck(alertRingtone.getNameZH(), false, alertRingtone.getRingtoneOrder()));
                                    } else {
                                        setCheckList.add(new SetCheck(alertRingtone.getName(), false, alertRingtone.getRingtoneOrder()));
                                    }
                                }
                            } else {
                                if (language.endsWith("zh")) {
                                    setCheckList.add(new SetCheck(alertRingtone.getNameZH(), false, alertRingtone.getRingtoneOrder()));
                                } else {
                                    setCheckList.add(new SetCheck(alertRingtone.getName(), false, alertRingtone.getRingtoneOrder()));
                                }
                            }
                        }
                        // One refresh after all rows are added, since the adapter holds this same
                        // list object.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        // The only message handled is 4659, which redraws every row from the checked flags in
        // setCheckList.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 4659:
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    protected void initDatas() {
        // Binds each row's label and check mark from its SetCheck. Click behaviour is chosen from
        // the intent action on every bind, so recycled rows always get the listener for their
        // current position.
        mAdapter = new BaseRecyclerAdapter<SetCheck>(mContext, setCheckList) {
            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_delay_time_check;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SetCheck item) {
                holder.setText(R.id.tv_delay_time, item.getName());
                // A null checked flag shows the mark, so only an explicit false hides it.
                if (item.getChecked() != null && !item.getChecked()) {
                    holder.setVisibility(R.id.iv_check, View.INVISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                }
                // A string switch matches exactly, so actions handled with contains in initViews
                // but absent here, such as EditExecution, get no row listener and index keeps the
                // value initViews left.
                switch (getIntent().getAction()) {
                    case "GatewayAlert":
                        holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single choice: the tapped row is checked, every other row is
                                // cleared and index records the tapped position. A tap on the row
                                // already checked leaves the flags and index unchanged.
                                if (!item.isChecked) {
                                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                    setCheckList.get(position).setChecked(true);
                                    for (int i = 0; i < setCheckList.size(); i++) {
                                        if (i != position) {
                                            setCheckList.get(i).setChecked(false);
                                        }
                                    }
                                    index = position;
                                    Log.d(TAG, "onClick: " + index);
                                }
                                if (mDeviceVo != null) {
                                    SmartDeviceVo smartDeviceVo = new SmartDeviceVo();
                                    smartDeviceVo.setDeviceName(mDeviceVo.getDevice().getName());
                                    smartDeviceVo.setFunctionName(setCheckList.get(index).getFunctionName());
                                    smartDeviceVo.setRoomName(mDeviceVo.getRoomName());
                                    // The last argument is one past the current upload count, the
                                    // place this entry would take if appended.
                                    ExecutionDeviceVO executionDeviceVO = new ExecutionDeviceVO(mDeviceVo.getDevice().getDevId(), dpsVOList.get(index)
                                            , 1, 0, WhatieApplication.getInstance().mExecutionUpload.size() + 1);
                                    // Shows the mark at once on the tapped holder; the refresh
                                    // then clears the previously checked row's mark.
                                    mHandler.sendEmptyMessage(4659);
                                }
                            }
                        });
                        break;
                    case "GatewayNightLight":
                        holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!item.isChecked) {
                                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                    setCheckList.get(position).setChecked(true);
                                    for (int i = 0; i < setCheckList.size(); i++) {
                                        if (i != position) {
                                            setCheckList.get(i).setChecked(false);
                                        }
                                    }
                                    index = position;
                                    Log.d(TAG, "onClick: " + index);
                                }
                                if (mDeviceVo != null) {
                                    SmartDeviceVo smartDeviceVo = new SmartDeviceVo();
                                    smartDeviceVo.setDeviceName(mDeviceVo.getDevice().getName());
                                    smartDeviceVo.setFunctionName(setCheckList.get(index).getFunctionName());
                                    smartDeviceVo.setRoomName(mDeviceVo.getRoomName());
                                    ExecutionDeviceVO executionDeviceVO = new ExecutionDeviceVO(mDeviceVo.getDevice().getDevId(), dpsVOList.get(index)
                                            , 1, 0, WhatieApplication.getInstance().mExecutionUpload.size() + 1);
                                    mHandler.sendEmptyMessage(4659);
                                    // Brightness (3) and colour (4) take their value on their own screen, which adds them.
                                    if (index >= 3) {
                                        // Index 3 opens "ControlBrightness" and any higher index
                                        // opens "ControlColor"; for example, tapping row 4 passes
                                        // the built device and execution objects to the colour
                                        // screen.
                                        SetGatewayExeActivity.actionStart(mContext, index == 3 ? "ControlBrightness" : "ControlColor", smartDeviceVo, executionDeviceVO);
                                    }
                                }

                            }
                        });
                        break;
                    case "GatewayRingTune":
                        holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only records the choice; the ringtone execution is built at
                                // confirm from the row id.
                                if (!item.getChecked()) {
                                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                    index = position;
                                    setCheckList.get(position).setChecked(true);
                                    for (int i = 0; i < setCheckList.size(); i++) {
                                        if (i != position) {
                                            setCheckList.get(i).setChecked(false);
                                        }
                                    }
                                    mHandler.sendEmptyMessage(4659);
                                }

                            }
                        });
                        break;
                    case "GatewayCondition":
                        // When editing a condition, the row for the condition's current function
                        // is shown with a lock icon and only shows a toast when tapped, so that
                        // function cannot be chosen from here.
                        if (globalIndex != -1) {
                            if (item.getFunctionName().equals(WhatieApplication.getInstance().mConditions.get(globalIndex).getFunctionName())) {
                                holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                holder.setImageResource(R.id.iv_check, R.drawable.ic_lock);
                                holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtil.showShort(mContext, getString(R.string.zigbee_canonot_choose_condition));
                                    }
                                });
                            } else {
                                holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Marks the tapped row and points index at it; the edited
                                        // condition itself is rewritten only on confirm.
                                        if (!item.getChecked()) {
                                            holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                            index = position;
                                            item.setChecked(true);
                                            mHandler.sendEmptyMessage(4659);
                                        }

                                    }
                                });
                            }
                        } else {
                            // New condition: same single-choice behaviour as the other add
                            // actions, with the handler refresh clearing old marks.
                            holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!item.getChecked()) {
                                        holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                        index = position;
                                        setCheckList.get(position).setChecked(true);
                                        for (int i = 0; i < setCheckList.size(); i++) {
                                            if (i != position) {
                                                setCheckList.get(i).setChecked(false);
                                            }
                                        }
                                        mHandler.sendEmptyMessage(4659);
                                    }

                                }
                            });
                        }
                        break;
                    case "GatewayConditionAdd":
                        if (globalIndex != -1) {
                            if (item.getFunctionName().equals(WhatieApplication.getInstance().mConditions.get(globalIndex).getFunctionName())) {
                                holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                holder.setImageResource(R.id.iv_check, R.drawable.ic_lock);
                                holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtil.showShort(mContext, getString(R.string.zigbee_canonot_choose_condition));
                                    }
                                });
                            } else {
                                holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!item.getChecked()) {
                                            holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                            index = position;
                                            item.setChecked(true);
                                            mHandler.sendEmptyMessage(4659);
                                        }

                                    }
                                });
                            }
                        } else {
                            holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!item.getChecked()) {
                                        holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                        index = position;
                                        setCheckList.get(position).setChecked(true);
                                        for (int i = 0; i < setCheckList.size(); i++) {
                                            if (i != position) {
                                                setCheckList.get(i).setChecked(false);
                                            }
                                        }
                                        mHandler.sendEmptyMessage(4659);
                                    }

                                }
                            });
                        }
                        break;
                    // Unlike the add actions, each tap writes the choice straight into the shared
                    // execution and its upload entry at globalIndex. The edit therefore already
                    // holds if the screen is left with the back button instead of confirm.
                    case "GatewayEditAlert":
                        holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!item.isChecked) {
                                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                    setCheckList.get(position).setChecked(true);
                                    for (int i = 0; i < setCheckList.size(); i++) {
                                        if (i != position) {
                                            setCheckList.get(i).setChecked(false);
                                        }
                                    }
                                    index = position;
                                    Log.d(TAG, "onClick: " + index);
                                }
                                WhatieApplication.getInstance().mExecutions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                                ExecutionDeviceVO executionDeviceVO = (ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(globalIndex);
                                // Replaces the dps object on the existing upload entry, keeping
                                // its device id and other fields.
                                executionDeviceVO.setDps(dpsVOList.get(index));
                                mHandler.sendEmptyMessage(4659);
                            }
                        });
                        break;
                    case "GatewayEditNightlight":
                        holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!item.isChecked) {
                                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                    setCheckList.get(position).setChecked(true);
                                    for (int i = 0; i < setCheckList.size(); i++) {
                                        if (i != position) {
                                            setCheckList.get(i).setChecked(false);
                                        }
                                    }
                                    index = position;
                                    Log.d(TAG, "onClick: " + index);
                                }
                                WhatieApplication.getInstance().mExecutions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                                ExecutionDeviceVO executionDeviceVO = (ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(globalIndex);
                                executionDeviceVO.setDps(dpsVOList.get(index));
                                mHandler.sendEmptyMessage(4659);
                                // Brightness (3) and colour (4) also need a value, so the edit
                                // screen is opened for the same entry position rather than for a
                                // new entry.
                                if (index >= 3) {
                                    SetGatewayExeActivity.actionStart(mContext, index == 3 ? "EditControlBrightness" : "EditControlColor", globalIndex);
                                }
                            }
                        });
                        break;
                    case "GatewayEditRingTune":
                        holder.setClickListener(R.id.ll_time_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only moves the check mark; the stored ringtone value changes at
                                // confirm.
                                if (!item.getChecked()) {
                                    holder.setVisibility(R.id.iv_check, View.VISIBLE);
                                    setCheckList.get(position).setChecked(true);
                                    index = position;
                                    for (int i = 0; i < setCheckList.size(); i++) {
                                        if (i != position) {
                                            setCheckList.get(i).setChecked(false);
                                        }
                                    }
                                    mHandler.sendEmptyMessage(4659);
                                }
                            }
                        });
                        break;
                }

            }
        };
        // Attached after the adapter is built; the ringtone callback also calls this adapter, so
        // it relies on initDatas having run first.
        xrvDelayTime.setAdapter(mAdapter);
    }

    /**
     * Back finishes without writing anything here. Confirm writes the current index choice for the
     * action and reopens the scene screen with "Back" before finishing.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                if (getIntent().getAction().equals("GatewayCondition")) {
                    // Edits the condition in place: the display entry gets the new function name
                    // and the upload entry the matching dps, both at globalIndex.
                    WhatieApplication.getInstance().mConditions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                    ConditionDeviceVO conditionDeviceVO = (ConditionDeviceVO) WhatieApplication.getInstance().mConditionsUpload.get(globalIndex);
                    conditionDeviceVO.setDps(dpsVOList.get(index));
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    Log.d(TAG, "onViewClicked:========EDIT======== " + FastjsonUtils.serialize(WhatieApplication.getInstance().mConditions));
                    finish();
                } else if (getIntent().getAction().equals("GatewayConditionAdd")) {
                    //添加condition
                    SmartDeviceVo smartDeviceVo = new SmartDeviceVo();
                    smartDeviceVo.setFunctionName(setCheckList.get(index).getFunctionName());
                    smartDeviceVo.setRoomName(mDeviceVo.getRoomName());
                    smartDeviceVo.setDeviceName(mDeviceVo.getDevice().getName());
                    // Appends a condition pair. The position is one past the upload count, e.g.
                    // with 2 conditions it gets 3 and sits at index 2 of both lists. Both lists
                    // grow together so their positions stay paired.
                    ConditionDeviceVO conditionDeviceVO = new ConditionDeviceVO(1, mDeviceVo.getDevice().getDevId(), dpsVOList.get(index), 0, WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                    WhatieApplication.getInstance().mConditions.add(smartDeviceVo);
                    WhatieApplication.getInstance().mConditionsUpload.add(conditionDeviceVO);
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    Log.d(TAG, "onViewClicked:=========ADD========= " + FastjsonUtils.serialize(WhatieApplication.getInstance().mConditions));
                    finish();

                } else if (getIntent().getAction().equals("EditExecution")) { //编辑修改联动的动作
                    //添加condition
                    SmartDeviceVo smartDeviceVo = new SmartDeviceVo();
                    smartDeviceVo.setFunctionName(setCheckList.get(index).getFunctionName());
                    smartDeviceVo.setRoomName(mDeviceVo.getRoomName());
                    smartDeviceVo.setDeviceName(mDeviceVo.getDevice().getName());
                    // Appends a condition pair the same way as the GatewayConditionAdd branch,
                    // reading the device from mDeviceVo.
                    ConditionDeviceVO conditionDeviceVO = new ConditionDeviceVO(1, mDeviceVo.getDevice().getDevId(), dpsVOList.get(index), 0, WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                    WhatieApplication.getInstance().mConditions.add(smartDeviceVo);
                    WhatieApplication.getInstance().mConditionsUpload.add(conditionDeviceVO);
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    Log.d(TAG, "onViewClicked:=========ADD========= " + FastjsonUtils.serialize(WhatieApplication.getInstance().mConditions));
                    finish();
                } else if (getIntent().getAction().equals("GatewayEditAlert")) {
                    WhatieApplication.getInstance().mExecutions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                    ExecutionDeviceVO executionDeviceVO = (ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(globalIndex);
                    executionDeviceVO.setDps(dpsVOList.get(index));
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    finish();
                } else if (getIntent().getAction().equals("GatewayEditNightlight")) {
                    WhatieApplication.getInstance().mExecutions.get(globalIndex).setFunctionName(setCheckList.get(index).getFunctionName());
                    ExecutionDeviceVO executionDeviceVO = (ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(globalIndex);
                    executionDeviceVO.setDps(dpsVOList.get(index));
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    finish();
                } else if (getIntent().getAction().equals("GatewayRingTune")) {
                    // Guards an empty or failed ringtone query: with no rows, index 0 equals the
                    // size and the screen closes without adding.
                    if (index < setCheckList.size()) {
                        SmartDeviceVo smartDeviceVo = new SmartDeviceVo();
                        smartDeviceVo.setDeviceName(mDeviceVo.getDevice().getName());
                        smartDeviceVo.setFunctionName("PLAY_RINGTONE");
                        smartDeviceVo.setRoomName(mDeviceVo.getRoomName());
                        smartDeviceVo.setProductTypeName(mDeviceVo.getProductName());
                        // The dps value is the chosen ringtone's order, taken from the row id and
                        // stored as a double.
                        ExecutionDeviceVO executionDeviceVO = new ExecutionDeviceVO(mDeviceVo.getDevice().getDevId(), new ZigBeeDpsVO(2, 0, (double) setCheckList.get(index).getId()), 1, 0, WhatieApplication.getInstance().mExecutionUpload.size() + 1);
                        // Upload and display entries are appended as a pair so that the same
                        // position refers to one execution in both lists.
                        WhatieApplication.getInstance().mExecutionUpload.add(executionDeviceVO);
                        WhatieApplication.getInstance().mExecutions.add(smartDeviceVo);
                        AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                        finish();
                    } else {
                        finish();
                    }

                } else if (getIntent().getAction().equals("GatewayEditRingTune")) {
                    if (index < setCheckList.size()) {
                        // Only the dps value of the existing upload entry changes; the display
                        // entry in mExecutions keeps its function name.
                        ExecutionDeviceVO executionDeviceVO = (ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(globalIndex);
                        executionDeviceVO.getDps().setValue((double) setCheckList.get(index).getId());
                        AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    //添加execution
                    SmartDeviceVo smartDeviceVo = new SmartDeviceVo();
                    // Default path for adding an execution from a ListUtil list, such as
                    // GatewayAlert or GatewayNightLight. It appends a display entry and an upload
                    // entry built from the rows at index, then returns to the scene screen.
                    smartDeviceVo.setDeviceName(mDeviceVo.getDevice().getName());
                    smartDeviceVo.setFunctionName(setCheckList.get(index).getFunctionName());
                    smartDeviceVo.setRoomName(mDeviceVo.getRoomName());
                    Log.d(TAG, "onViewClicked: " + mDeviceVo.getRoomName());
                    smartDeviceVo.setProductTypeName(mDeviceVo.getProductName());
                    ExecutionDeviceVO executionDeviceVO = new ExecutionDeviceVO(mDeviceVo.getDevice().getDevId(), dpsVOList.get(index), 1, 0, WhatieApplication.getInstance().mExecutionUpload.size() + 1);
                    WhatieApplication.getInstance().mExecutionUpload.add(executionDeviceVO);
                    WhatieApplication.getInstance().mExecutions.add(smartDeviceVo);
                    AddOrEditZBSceneActivity.actionStart(mContext, "Back");
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        // The delay-time list layout is reused; it supplies the title views and the XRecyclerView
        // bound above.
        return R.layout.act_zigbee_delaytime_norm;
    }
}
