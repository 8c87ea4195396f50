/*
 * Builds the form for creating or editing one gateway automation scene, sends it to a gateway, and
 * waits for the gateway's status report. initViews resets the shared scene-building fields on
 * WhatieApplication. For the "Edit" action it then turns the passed SmartScene into two
 * index-aligned pairs of lists: SmartDeviceVo rows drawn by the two adapters, and condition or
 * execution payload objects held by the single Scenes entry of the ZigbeePayload. Drags and
 * deletes change each display list and its payload list together, and onResume redraws from the
 * shared lists. Saving renumbers orders, validates, sends the serialized payload through
 * EHomeInterface, and shows a loading dialog. That dialog is closed by a 3-second timer, by a
 * refused response, or by a GatewaySmartSceneStatusEvent, and after a save only a success report
 * finishes the screen.
 */
package com.norrivan.smart.views.zigbee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartScene;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.GatewaySmartSceneStatusEvent;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.TimeZoneUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.TimeSetActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ConditionDeviceVO;
import com.norrivan.smart.zigbeeBean.ConditionTimerVO;
import com.norrivan.smart.zigbeeBean.EffectVO;
import com.norrivan.smart.zigbeeBean.ExecutionDelayVO;
import com.norrivan.smart.zigbeeBean.ExecutionDeviceVO;
import com.norrivan.smart.zigbeeBean.Scenes;
import com.norrivan.smart.zigbeeBean.ZigBeeDpsVO;
import com.norrivan.smart.zigbeeBean.ZigbeePayload;
import com.norrivan.smart.zigbeeBean.ZigbeeSetStatusPayload;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据edit和add区分传递过来的指令,显示不同的界面
 */
public class AddOrEditZBSceneActivity extends BaseActivity {
    private static final String TAG = "AddOrEditZBScene";
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.xrv_automation_if_list)
    XRecyclerView xrvAutomationIfList;
    @BindView(R.id.tv_automation_if_add)
    TextView tvAutomationIfAdd;
    @BindView(R.id.xrv_automation_then_list)
    XRecyclerView xrvAutomationThenList;
    @BindView(R.id.tv_automation_then_add)
    TextView tvAutomationThenAdd;
    @BindView(R.id.tv_effective_time_period_detail)
    TextView tvEffectiveTimePeriodDetail;
    @BindView(R.id.ll_effective_time_period)
    LinearLayout llEffectiveTimePeriod;
    @BindView(R.id.et_auto_name)
    EditText etName;
    /**
     * Both adapters draw straight from WhatieApplication's mConditions and mExecutions, so any
     * change to those lists shows once a notify call runs.
     */
    private BaseRecyclerAdapter<SmartDeviceVo> mConditonAdapter, mExecutionAdapter;
    /**
     * Edit-mode flag. While it is true every row shows its delete icon and the title-right button
     * acts as done. A long press on a row turns it on, and tapping the title-right button turns it
     * off.
     */
    private boolean isMove = false;
    private View selectRelationView;
    private PopupWindow selectRelationWindow;
    /**
     * Records which relation the popup last picked. They are used only to draw the check marks
     * next time it opens, and once set they stay set for the life of this screen.
     */
    private boolean isChecked1 = false, isChecked2 = false;
    /**
     * One drag helper per list. Both allow vertical drags only, and swiping does nothing.
     */
    private ItemTouchHelper mItemTouchHelper1, mItemTouchHelper2;
    /**
     * Time of the last back press that only showed a warning; back() finishes when a second press
     * comes within 2000 ms of it. Because it starts at 0, the first press always just warns.
     */
    private long preTime = 0;
    /**
     * Public and static, and reset in initViews. onResume rebuilds it from the device names of the
     * condition rows each time the screen returns.
     */
    public static ArrayList<String> mDeviceNames=new ArrayList<>();
    /**
     * Reset to a new EffectVO in initViews. The effect that is shown and saved is the one held on
     * WhatieApplication, not this field.
     */
    public static EffectVO mEffect;
    /**
     * Scene passed in with the "Edit" action; it stays null for "Add".
     */
    private SmartScene mSmartScene;
    private Handler mHandler;
    /**
     * Snapshot of the name and of the serialized conditions and executions, taken only for "Edit".
     * back() compares the live state against it to decide whether leaving needs a warning.
     */
    private String preName,preConditions,preExecutions;
    private EffectVO preEffect;
    /**
     * Main-thread handler that runs the loading-dialog timeout with dismissRunnable.
     */
    private Handler dismissHandler = new Handler();

    /**
     * Closes the loading dialog if it is still open. It is posted 3000 ms after a save is sent, so
     * the dialog closes by then even if no response or status report arrives. onEventMainThread
     * acts only while the dialog is showing, so a report that comes after this timeout changes
     * nothing.
     */
    private Runnable dismissRunnable = new Runnable() {
        public void run() {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_add_automation;
    }

    /**
     * Starts the screen with an action only. The "Add" path in initViews reads nothing else from
     * the intent.
     */
    public static void actionStart(Context context, String action) {
        Intent intent = new Intent(context, AddOrEditZBSceneActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }

    /**
     * Passes a scene as well, which the "Edit" action needs: initViews reads the "SmartScene"
     * extra and calls methods on it without a null check.
     */
    public static void actionStart(Context context, String action, SmartScene smartScene) {
        Intent intent = new Intent(context, AddOrEditZBSceneActivity.class);
        intent.setAction(action);
        intent.putExtra("SmartScene", smartScene);
        context.startActivity(intent);
    }
    /**
     * Also passes the gateway id. Saving and status filtering look it up in the local device
     * database and use WhatieApplication's mGateway when no record matches.
     */
    public static void actionStart(Context context, String action, SmartScene smartScene,String gatewayDevId) {
        Intent intent = new Intent(context, AddOrEditZBSceneActivity.class);
        intent.setAction(action);
        intent.putExtra("SmartScene", smartScene);
        intent.putExtra("gatewayDevId",gatewayDevId);
        context.startActivity(intent);
    }

    /**
     * Replaces every shared scene-building field with a new object, then fills them according to
     * the intent's action. With an action other than "Edit" or "Add", mSceneList is left empty,
     * and saving later writes to its index 0.
     */
    @Override
    protected void initViews() {
        tvTitleRight.setText(R.string.zigbee_save);
        tvTitleRight.setText(R.string.confirm);
        tvTitleRight.setVisibility(View.VISIBLE);


        // Creating new objects here means each visit starts with empty lists and a fresh payload,
        // so rows from an earlier visit cannot carry over.
        WhatieApplication.getInstance().scenes = new Scenes();
        WhatieApplication.getInstance().mSceneList = new ArrayList<>();
        WhatieApplication.getInstance().zigbeePayload = new ZigbeePayload();
        WhatieApplication.getInstance().mConditionsUpload = new ArrayList<>();
        WhatieApplication.getInstance().mExecutionUpload = new ArrayList<>();
        WhatieApplication.getInstance().mExecutionDelayVO = new ExecutionDelayVO();
        WhatieApplication.getInstance().mExecutionDeviceVO = new ExecutionDeviceVO();
        WhatieApplication.getInstance().mCondtionDeviceVo = new ConditionDeviceVO();
        WhatieApplication.getInstance().mConditionTimerVO = new ConditionTimerVO();
        WhatieApplication.getInstance().mEffect = new EffectVO();
        WhatieApplication.getInstance().mSmartDeviceVo = new SmartDeviceVo();
        WhatieApplication.getInstance().mConditions = new ArrayList<>();
        WhatieApplication.getInstance().mExecutions = new ArrayList<>();

        mDeviceNames = new ArrayList<>();
        mEffect=new EffectVO();

        // The drag helpers are attached before the adapters are created. Their onMove callbacks
        // touch the adapter fields only when the user actually drags a row.
        initMoveItem();

        GridLayoutManager categoryLayoutManager = new GridLayoutManager(mContext, 1);
        xrvAutomationIfList.setLayoutManager(categoryLayoutManager);
        // A zero change duration makes rows updated by notify calls redraw without a cross-fade.
        // Pull-to-refresh and load-more are turned off because both lists are held entirely in
        // memory.
        xrvAutomationIfList.getItemAnimator().setChangeDuration(0);
        xrvAutomationIfList.setNestedScrollingEnabled(false);
        xrvAutomationIfList.setHasFixedSize(true);
        xrvAutomationIfList.setPullRefreshEnabled(false);
        xrvAutomationIfList.setLoadingMoreEnabled(false);


        GridLayoutManager actionLayoutManager = new GridLayoutManager(mContext, 1);
        xrvAutomationThenList.setLayoutManager(actionLayoutManager);
        xrvAutomationThenList.getItemAnimator().setChangeDuration(0);
        xrvAutomationThenList.setNestedScrollingEnabled(false);
        xrvAutomationThenList.setHasFixedSize(true);
        xrvAutomationThenList.setPullRefreshEnabled(false);
        xrvAutomationThenList.setLoadingMoreEnabled(false);


        //edit
        if (getIntent().getAction() != null && getIntent().getAction().equals("Edit")) {
            tvTitle.setText(R.string.zigbee_edit_automation);
            // Cast with no null check, so the "Edit" action needs the "SmartScene" extra.
            mSmartScene = (SmartScene) getIntent().getSerializableExtra("SmartScene");
            etName.setText(mSmartScene.getName());
            preName=mSmartScene.getName();
            // Serialized snapshot taken before any edits. back() serializes the live lists in the
            // same way and compares the strings.
            preConditions= FastjsonUtils.serialize(mSmartScene.getConditions());
            preExecutions= FastjsonUtils.serialize(mSmartScene.getExecutions());


            // The single Scenes entry keeps the scene's any-met value, id and status. Its type is
            // set to 2, the same type the Add path uses.
            WhatieApplication.getInstance().scenes = new Scenes(mSmartScene.getAnyMet(), mSmartScene.getId(), mSmartScene.getStatus(), 2);
            // The effective period is built from the scene's start time, end time and timer type,
            // together with the device's current time zone.
            WhatieApplication.getInstance().mEffect = new EffectVO(mSmartScene.getStartTime(), mSmartScene.getEndTime(), mSmartScene.getTimerType(), TimeZoneUtil.getCurrentTimeZone());
            WhatieApplication.getInstance().scenes.setEffect(WhatieApplication.getInstance().mEffect);

            // Each condition row becomes one payload object in the same order, so mConditions and
            // mConditionsUpload stay index-aligned. Rows named "timer" become a ConditionTimerVO
            // with type 0, with the function name parsed as an int ("0830" becomes 830). Other
            // rows become a ConditionDeviceVO with type 1 and the value parsed as a double. Either
            // parse throws on text that is not a number.
            for (SmartDeviceVo smartDeviceVo : mSmartScene.getConditions()) {
                if (smartDeviceVo.getDeviceName().equals("timer")) {
                    ConditionTimerVO conditionTimerVO = new ConditionTimerVO(0, Integer.valueOf(smartDeviceVo.getFunctionName()), smartDeviceVo.getId(), smartDeviceVo.getOrder(), smartDeviceVo.getTimerType(), TimeZoneUtil.getCurrentTimeZone());
                    WhatieApplication.getInstance().mConditionsUpload.add(conditionTimerVO);
                } else {
                    ConditionDeviceVO conditionDeviceVO = new ConditionDeviceVO(1, smartDeviceVo.getDevId(), new ZigBeeDpsVO(smartDeviceVo.getFuncType(), smartDeviceVo.getNameCode(), Double.valueOf(smartDeviceVo.getValue())), smartDeviceVo.getId(), smartDeviceVo.getOrder());
                    WhatieApplication.getInstance().mConditionsUpload.add(conditionDeviceVO);
                }

                mDeviceNames.add(smartDeviceVo.getDeviceName());
            }

            // Executions are converted the same way. "delay" rows become an ExecutionDelayVO with
            // type 2, holding the seconds parsed from the function name. All other rows become an
            // ExecutionDeviceVO with type 1 and a double value.
            for (SmartDeviceVo smartDeviceVo : mSmartScene.getExecutions()) {

                if (smartDeviceVo.getDeviceName().equals("delay")) {
                    ExecutionDelayVO executionDelayVO = new ExecutionDelayVO(Integer.valueOf(smartDeviceVo.getFunctionName()), 2, smartDeviceVo.getId(), smartDeviceVo.getOrder());
                    WhatieApplication.getInstance().mExecutionUpload.add(executionDelayVO);
                } else {
                    ExecutionDeviceVO executionDeviceVO = new ExecutionDeviceVO(smartDeviceVo.getDevId(), new ZigBeeDpsVO(smartDeviceVo.getFuncType(), smartDeviceVo.getNameCode(), Double.valueOf(smartDeviceVo.getValue())), 1, smartDeviceVo.getId(), smartDeviceVo.getOrder());
                    WhatieApplication.getInstance().mExecutionUpload.add(executionDeviceVO);
                }

            }

            WhatieApplication.getInstance().scenes.setConditions(WhatieApplication.getInstance().mConditionsUpload);
            WhatieApplication.getInstance().scenes.setExecutions(WhatieApplication.getInstance().mExecutionUpload);

            // The payload carries exactly one scene here, and saving later overwrites index 0 of
            // this list.
            WhatieApplication.getInstance().mSceneList.add(WhatieApplication.getInstance().scenes);
            WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);

            // The display lists receive the scene's own SmartDeviceVo rows, in the same order as
            // the payload lists built above.
            WhatieApplication.getInstance().mConditions.addAll(mSmartScene.getConditions());
            WhatieApplication.getInstance().mExecutions.addAll(mSmartScene.getExecutions());
            Log.d(TAG, "initViews:   zigbeePayload" + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));


        }


        //add default scene
        if (getIntent().getAction() != null && getIntent().getAction().equals("Add")) {
            tvTitle.setText(R.string.zigbee_add_automation);
            Log.d(TAG, "initViews:    add");
            // New scenes start with a default effective period, status on, scene id 0 and isAnyMet
            // -1. isAnyMet changes to 1 in onResume while there are no conditions, or to 0 or 1
            // when a relation is chosen in the popup.
            WhatieApplication.getInstance().mEffect = new EffectVO(0, 0, "1111111", TimeZoneUtil.getCurrentTimeZone());

            WhatieApplication.getInstance().scenes.setStatus(true);
            WhatieApplication.getInstance().scenes.setSceneId(0);
            WhatieApplication.getInstance().scenes.setIsAnyMet(-1);
            WhatieApplication.getInstance().scenes.setEffect(WhatieApplication.getInstance().mEffect);


            // As in Edit, the scene goes in at index 0 of mSceneList, which the save step relies
            // on.
            WhatieApplication.getInstance().mSceneList.add(WhatieApplication.getInstance().scenes);
            WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);

            //default type
            WhatieApplication.getInstance().scenes.setType(2);

            tvEffectiveTimePeriodDetail.setText(WhatieApplication.getInstance().mEffect.toString());


        }


    }

    /**
     * Both drag callbacks follow one rule: adapter position p maps to list index p-1, as the i-1
     * swaps show, and position 0 is never a target. A drag from position 1 to 3 swaps indices
     * (0,1) and then (1,2), moving the first item to index 2. A drag from 3 to 1 swaps (2,1) and
     * then (1,0). Every swap is applied to the display list and its payload list together, which
     * keeps them aligned.
     */
    private void initMoveItem() {
        mItemTouchHelper1 = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                Log.d(TAG, "onMove: fromPosition==============" + fromPosition);
                int toPosition = target.getAdapterPosition();
                // A drop on position 0 is treated as position 1, so an item dragged to the top
                // becomes the first row.
                if (toPosition == 0) {
                    toPosition = 1;
                }
                Log.d(TAG, "onMove: toPosition============" + toPosition);

                if (WhatieApplication.getInstance().mConditions != null && WhatieApplication.getInstance().mConditions.size() > 0) {
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            // A failed swap is only logged and the loop goes on, so the adapter is
                            // still told about the move.
                            try {
                                Collections.swap(WhatieApplication.getInstance().mConditions, i - 1, i);
                                Collections.swap(WhatieApplication.getInstance().mConditionsUpload, i - 1, i);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            try {
                                Collections.swap(WhatieApplication.getInstance().mConditions, i - 1, i - 2);
                                Collections.swap(WhatieApplication.getInstance().mConditionsUpload, i - 1, i - 2);

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "onMove: " + e.toString());
                            }
                        }
                    }
                }
                // Notifies only after the lists have changed, so the redrawn rows match the list
                // order. Returning true accepts the move.
                mConditonAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        mItemTouchHelper1.attachToRecyclerView(xrvAutomationIfList);

        mItemTouchHelper2 = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (toPosition == 0) {
                    toPosition = 1;
                }

                // Same mapping and swap order as the condition callback, applied to the execution
                // lists.
                if (WhatieApplication.getInstance().mExecutions != null && WhatieApplication.getInstance().mExecutions.size() > 0) {
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            try {
                                Collections.swap(WhatieApplication.getInstance().mExecutions, i - 1, i);
                                Collections.swap(WhatieApplication.getInstance().mExecutionUpload, i - 1, i);
                                // mDeviceNames is swapped with the same indices here. onResume
                                // later rebuilds it from the condition rows.
                                Collections.swap(mDeviceNames,i-1,i);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            try {
                                Collections.swap(WhatieApplication.getInstance().mExecutions, i - 1, i - 2);
                                Collections.swap(WhatieApplication.getInstance().mExecutionUpload, i - 1, i - 2);
                                Collections.swap(mDeviceNames,i-1,i-2);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                mExecutionAdapter.notifyItemMoved(fromPosition, toPosition);
                Log.d(TAG, "onMove: moved");
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        mItemTouchHelper2.attachToRecyclerView(xrvAutomationThenList);
    }

    /**
     * Runs every time the screen comes to the front. The lists are redrawn from the shared fields,
     * so any change made to them while another screen was on top appears here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mConditonAdapter.notifyDataSetChanged();
        mExecutionAdapter.notifyDataSetChanged();
        // With no conditions the relation becomes 1, the same value the popup's second choice
        // stores.
        if (WhatieApplication.getInstance().mConditionsUpload.size() == 0) {
            WhatieApplication.getInstance().scenes.setIsAnyMet(1);
        }

        tvEffectiveTimePeriodDetail.setText(WhatieApplication.getInstance().mEffect.toString());
        Log.d(TAG, "onResume:   payload" + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));

        // Rebuilt from scratch so it lists the condition rows' device names in their current
        // order.
        mDeviceNames.clear();
        for (SmartDeviceVo smartDeviceVo:WhatieApplication.getInstance().mConditions){
            mDeviceNames.add(smartDeviceVo.getDeviceName());
        }

    }

    /**
     * Main-thread handler used by long presses, deletes and the done button to redraw the lists.
     * Message 4659, the only code this file sends, redraws both adapters; any other message would
     * redraw only the execution list.
     */
    @Override
    protected void initEvents() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 4659) {
                    mConditonAdapter.notifyDataSetChanged();

                }
                mExecutionAdapter.notifyDataSetChanged();

            }
        };
    }

    @Override
    protected void initDatas() {


        // Rows are bound from mConditions. Navigation uses indexOf(item) at click time rather than
        // the bound position, so the index passed on stays correct after drags and deletes.
        mConditonAdapter = new BaseRecyclerAdapter<SmartDeviceVo>(AddOrEditZBSceneActivity.this.mContext, WhatieApplication.getInstance().mConditions) {

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SmartDeviceVo item) {
                holder.setClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows whose function name is DARKER_BRIGHTNESS or ALARM open the gateway
                        // item screen. Otherwise timer rows open the timer setter, and all other
                        // rows open the generic item editor, each with the row's current index.
                        if (item.getFunctionName().equals("DARKER_BRIGHTNESS") || item.getFunctionName().equals("ALARM")) {
                            ShowGatewayItemActivity.actionStart(mContext, "GatewayCondition", WhatieApplication.getInstance().mConditions.indexOf(item));
                        } else {
                            if (item.getDeviceName().equals("timer")) {
                                SetTimerActivity.actionStart(mContext, "AddOrEditZBScene", WhatieApplication.getInstance().mConditions.indexOf(item));
                            } else {
                                ShowItemActivity.actionStartWithSmartDeviceVo(mContext, "EditCondition", item, WhatieApplication.getInstance().mConditions.indexOf(item));
                            }
                        }
                    }
                });

                //显示删除按钮
                if (isMove) {
                    holder.setVisibility(R.id.iv_item_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_item_delete, View.GONE);
                }

                // The first long press turns on edit mode and redraws both lists; later long
                // presses do nothing while isMove is true. Returning false leaves the long press
                // unconsumed.
                holder.setLongClickListener(R.id.ll_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!isMove) {
                            tvTitleRight.setText(R.string.zigbee_set_timer_done);
                            tvTitleRight.setVisibility(View.VISIBLE);
                            isMove = true;
                            mHandler.sendEmptyMessage(4659);
                        }

                        return false;
                    }
                });

                // When functionNameTransfer maps the name to a string resource, the row shows that
                // label. Names containing TEMP append the value with ℃, and names containing
                // HUMIDITY append it with %; a value of 25 reads "<label>:25℃". Timer rows split
                // the function name after two characters, so "0830" shows as "08:30". Anything
                // else shows the raw name.
                if (item.getFunctionName() != null && StringUtils.functionNameTransfer(item.getFunctionName()) != -1) {
                    holder.setText(R.id.tv_automation_right_top, item.getDeviceName());
                    if (item.getFunctionName().contains("TEMP")) {
                        holder.setText(R.id.tv_automation_left, getResources().getString(StringUtils.functionNameTransfer(item.getFunctionName())) + ":" + item.getValue() + "℃");

                    } else if (item.getFunctionName().contains("HUMIDITY")) {
                        holder.setText(R.id.tv_automation_left, getResources().getString(StringUtils.functionNameTransfer(item.getFunctionName())) + ":" + item.getValue() + "%");
                    } else {
                        holder.setText(R.id.tv_automation_left, getResources().getString(StringUtils.functionNameTransfer(item.getFunctionName())));

                    }

                } else if (item.getDeviceName().equals("timer")) {
                    holder.setText(R.id.tv_automation_left, item.getFunctionName().substring(0, 2) + ":" + item.getFunctionName().substring(2));
                    holder.setText(R.id.tv_automation_right_top, getResources().getString(R.string.zigbee_timer));
                } else {
                    holder.setText(R.id.tv_automation_left, item.getFunctionName());
                    holder.setText(R.id.tv_automation_right_top, item.getDeviceName());

                }

                // Recycled rows are made visible again here, so a hidden room line shows again
                // after its view is reused.
                if (item.getRoomName() != null) {
                    holder.setVisibility(R.id.tv_automation_right_below, View.VISIBLE);
                    holder.setText(R.id.tv_automation_right_below, item.getRoomName());
                } else {
                    holder.setVisibility(R.id.tv_automation_right_below, View.GONE);
                }

                // The payload entry is removed by the row's current index before the row itself is
                // removed. In the other order indexOf would return -1 and remove(-1) would throw.
                holder.setClickListener(R.id.iv_item_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        WhatieApplication.getInstance().mConditionsUpload.remove(WhatieApplication.getInstance().mConditions.indexOf(item));
                        mDeviceNames.remove(item.getDeviceName());
                        WhatieApplication.getInstance().mConditions.remove(item);

                        mHandler.sendEmptyMessage(4659);


                    }
                });


            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_zigbee_automation;
            }
        };
        xrvAutomationIfList.setAdapter(mConditonAdapter);


        // Mirrors the condition adapter, drawing from mExecutions.
        mExecutionAdapter = new BaseRecyclerAdapter<SmartDeviceVo>(AddOrEditZBSceneActivity.this.mContext, WhatieApplication.getInstance().mExecutions) {

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SmartDeviceVo item) {
                holder.setClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: position============" + WhatieApplication.getInstance().mExecutions.indexOf(item));
                        // Delay rows open the time setter with their current index. Otherwise
                        // names containing ALERT, NIGHT_LIGHT or PLAY_RINGTONE open the gateway
                        // item screen with a matching action, tested in that order, and all other
                        // rows open the generic item editor.
                        if (item.getDeviceName().equals("delay")) {
                            TimeSetActivity.actionStart(mContext, "AddOrEditZBScene", 0, WhatieApplication.getInstance().mExecutions.indexOf(item));
                        } else {
                            if (item.getFunctionName().contains("ALERT")) {
                                ShowGatewayItemActivity.actionStart(mContext, "GatewayEditAlert", WhatieApplication.getInstance().mExecutions.indexOf(item));
                            } else if (item.getFunctionName().contains("NIGHT_LIGHT")) {
                                ShowGatewayItemActivity.actionStart(mContext, "GatewayEditNightlight", WhatieApplication.getInstance().mExecutions.indexOf(item));
                            } else if (item.getFunctionName().contains("PLAY_RINGTONE")) {
                                ShowGatewayItemActivity.actionStart(mContext, "GatewayEditRingTune", WhatieApplication.getInstance().mExecutions.indexOf(item));
                            } else {
                                ShowItemActivity.actionStartWithSmartDeviceVo(mContext, "EditExecution", item, WhatieApplication.getInstance().mExecutions.indexOf(item));
                            }
                        }

                    }
                });

                //显示删除按钮
                if (isMove) {
                    holder.setVisibility(R.id.iv_item_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_item_delete, View.GONE);
                }

                holder.setLongClickListener(R.id.ll_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Unlike the condition list, this path does not set the title-right button
                        // visible; initViews has already made it visible.
                        if (!isMove) {
                            tvTitleRight.setText(R.string.zigbee_set_timer_done);
                            isMove = true;
                            mHandler.sendEmptyMessage(4659);

                        }

                        return false;
                    }
                });

                // Delay rows hold whole seconds in the function name, and parseInt throws on
                // anything that is not a number. Under 60 the seconds are shown as they are.
                // Otherwise 125 becomes minute 2 and restSecond 5 (125 - 120), shown as 2 minutes
                // 5 seconds later.
                if (StringUtils.functionNameTransfer(item.getFunctionName()) != -1) {
                    holder.setText(R.id.tv_automation_left, getResources().getString(StringUtils.functionNameTransfer(item.getFunctionName())));
                    holder.setText(R.id.tv_automation_right_top, item.getDeviceName());

                } else if (item.getDeviceName().equals("delay")) {
                    int second = Integer.parseInt(item.getFunctionName());
                    if (second < 60) {
                        holder.setText(R.id.tv_automation_left, item.getFunctionName() + getResources().getString(R.string.zigbee_second) + getResources().getString(R.string.zigbee_later));
                    } else {
                        int minute = second / 60;
                        int restSecond = second - minute * 60;
                        holder.setText(R.id.tv_automation_left, minute + getResources().getString(R.string.zigbee_minute) + restSecond + getResources().getString(R.string.zigbee_second) + getResources().getString(R.string.zigbee_later));
                    }

                    holder.setText(R.id.tv_automation_right_top, getResources().getString(R.string.zigbee_delay));
                } else {
                    holder.setText(R.id.tv_automation_left, item.getFunctionName());
                    holder.setText(R.id.tv_automation_right_top, item.getDeviceName());

                }

                if (item.getRoomName() != null) {
                    holder.setVisibility(R.id.tv_automation_right_below, View.VISIBLE);
                    holder.setText(R.id.tv_automation_right_below, item.getRoomName());
                } else {
                    holder.setVisibility(R.id.tv_automation_right_below, View.GONE);
                }

                holder.setClickListener(R.id.iv_item_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Same order as for conditions: the payload entry is removed by index
                       // first, then the row.
                       WhatieApplication.getInstance().mExecutionUpload.remove(WhatieApplication.getInstance().mExecutions.indexOf(item));


                        WhatieApplication.getInstance().mExecutions.remove(item);
                        mHandler.sendEmptyMessage(4659);


                    }
                });


            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_zigbee_automation;
            }
        };
        xrvAutomationThenList.setAdapter(mExecutionAdapter);

    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, 2131231833, R.id.tv_automation_if_add, 2131231834, R.id.tv_automation_then_add, R.id.ll_effective_time_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left: {
                back();
                break;
            }
            // The title-right button has two roles. In edit mode it leaves edit mode, redraws and
            // restores the confirm label; otherwise it validates and saves.
            case R.id.ll_title_right: {
                if (isMove) {
                    isMove = false;
                    mHandler.sendEmptyMessage(4659);
                    tvTitleRight.setText(R.string.confirm);


                } else {
                    // Orders are renumbered from 1 in the current list order, so drags and deletes
                    // carry into the payload: three conditions get orders 1, 2 and 3. The type is
                    // taken from the simple class name, the text after the last dot. Any entry
                    // that is not a ConditionDeviceVO is cast to ConditionTimerVO.
                    for (int i = 0; i < WhatieApplication.getInstance().mConditionsUpload.size(); i++) {
                        String className = WhatieApplication.getInstance().mConditionsUpload.get(i).getClass().getName();
                        className = className.substring(className.lastIndexOf(".") + 1);

                        if (className.equals("ConditionDeviceVO")) {
                            ((ConditionDeviceVO) WhatieApplication.getInstance().mConditionsUpload.get(i)).setOrder(i + 1);

                        } else {
                            ((ConditionTimerVO) WhatieApplication.getInstance().mConditionsUpload.get(i)).setOrder(i + 1);

                        }
                    }

                    // Execution orders are renumbered the same way, and entries that are not an
                    // ExecutionDeviceVO are cast to ExecutionDelayVO.
                    for (int i = 0; i < WhatieApplication.getInstance().mExecutionUpload.size(); i++) {
                        String className = WhatieApplication.getInstance().mExecutionUpload.get(i).getClass().getName();
                        className = className.substring(className.lastIndexOf(".") + 1);

                        if (className.equals("ExecutionDeviceVO")) {
                            ((ExecutionDeviceVO) WhatieApplication.getInstance().mExecutionUpload.get(i)).setOrder(i + 1);

                        } else {
                            ((ExecutionDelayVO) WhatieApplication.getInstance().mExecutionUpload.get(i)).setOrder(i + 1);

                        }

                    }


                    // Writes the renumbered lists and the current effect into the scene, then puts
                    // it back at index 0. This relies on initViews having added the scene there.
                    WhatieApplication.getInstance().scenes.setConditions(WhatieApplication.getInstance().mConditionsUpload);
                    WhatieApplication.getInstance().scenes.setExecutions(WhatieApplication.getInstance().mExecutionUpload);
                    WhatieApplication.getInstance().scenes.setEffect(WhatieApplication.getInstance().mEffect);

                    WhatieApplication.getInstance().mSceneList.set(0, WhatieApplication.getInstance().scenes);
                    WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);


                    Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));

                    //all delay的情况
                    int allTimes = 0;
                    // Counts the delay steps. With executions [delay, delay], allTimes is 2 and
                    // equals the size, so the save is refused.
                    for (int i = 0; i < WhatieApplication.getInstance().mExecutionUpload.size(); i++) {
                        String className = WhatieApplication.getInstance().mExecutionUpload.get(i).getClass().getName();
                        className = className.substring(className.lastIndexOf(".") + 1);
                        if (className.equals("ExecutionDelayVO")) {
                            allTimes++;
                        }
                    }


                    // An empty execution list does not pass this test, so it reaches the
                    // empty-executions check below.
                    if (allTimes > 0 && allTimes == WhatieApplication.getInstance().mExecutionUpload.size()) {
                        // These checks run in order, and only the first one that fails shows a
                        // toast. The name is trimmed before the empty and duplicate checks. The
                        // duplicate-name check is skipped when editing, so an edited scene can
                        // keep its own name.
                        ToastUtil.showShort(mContext, R.string.zigbee_cannot_all_delay);
                    } else if (WhatieApplication.getInstance().mConditionsUpload.size() == 0) {
                        ToastUtil.showShort(mContext, R.string.zigbee_please_add_conditons);
                    } else if (WhatieApplication.getInstance().mExecutions.size() == 0) {
                        ToastUtil.showShort(mContext, R.string.zigbee_please_add_excutions);
                    } else if (WhatieApplication.getInstance().mEffect.getTimezone() == -1) {
                        ToastUtil.showShort(mContext, R.string.zigbee_please_add_effect);
                    } else if (etName.getText().toString().trim().equals("")) {
                        ToastUtil.showShort(mContext, R.string.zigbee_scene_name_cannot_empty);
                    } else if (WhatieApplication.getInstance().mGatewaySceneNames.contains(etName.getText().toString().trim()) && !getIntent().getAction().equals("Edit")) {
                        ToastUtil.showShort(mContext, R.string.zigbee_scene_name_duplicate);
                    } else {

                        // The target gateway is looked up from the "gatewayDevId" extra in the
                        // local database. Without a matching record, the else branch sends the
                        // same request to WhatieApplication's mGateway.
                        DeviceVo deviceVo = DeviceDaoOpe.queryDeviceVoByDevId(mContext, getIntent().getStringExtra("gatewayDevId"));
                        if (deviceVo!=null) {
                            mLoadingDialog.show();
                            // The timeout is posted before the request is sent, so the dialog
                            // closes within 3 seconds even if no answer comes.
                            dismissHandler.postDelayed(dismissRunnable, 3000);

                            // The callbacks do not finish the screen. A refused save is shown
                            // here; the gateway's result is handled in onEventMainThread.
                            EHomeInterface.getINSTANCE().addOrUpdateCustomScene(mContext, deviceVo.getDevice().getId(), FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload), etName.getText().toString().trim(), new BaseCallback() {
                                @Override
                                public void onSuccess(Response<BaseResponse> response) {
                                    // A response marked unsuccessful cancels the timeout, closes
                                    // the dialog at once and shows a save-failed or add-failed
                                    // message depending on the action. A successful response does
                                    // nothing here, and the dialog then waits for the gateway's
                                    // status event or the timeout.
                                    if (!response.body().isSuccess()) {
                                        dismissHandler.removeCallbacks(dismissRunnable);
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                        }
                                        ToastUtil.showShort(mContext, "Edit".equals(getIntent().getAction()) ? R.string.zigbee_save_scene_failed : R.string.zigbee_add_scene_failed);
                                    }
                                }

                                @Override
                                public void onError(Response<BaseResponse> response) {
                                    super.onError(response);

                                }
                            });

                            Log.d(TAG, "onViewClicked: =========" + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));


                        }else{
                            mLoadingDialog.show();
                            dismissHandler.postDelayed(dismissRunnable, 3000);

                            // Same request and callback as the branch above, addressed to
                            // WhatieApplication's mGateway.
                            EHomeInterface.getINSTANCE().addOrUpdateCustomScene(mContext, WhatieApplication.getInstance().mGateway.getDevice().getId(), FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload), etName.getText().toString().trim(), new BaseCallback() {
                                @Override
                                public void onSuccess(Response<BaseResponse> response) {
                                    if (!response.body().isSuccess()) {
                                        dismissHandler.removeCallbacks(dismissRunnable);
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                        }
                                        ToastUtil.showShort(mContext, "Edit".equals(getIntent().getAction()) ? R.string.zigbee_save_scene_failed : R.string.zigbee_add_scene_failed);
                                    }
                                }

                                @Override
                                public void onError(Response<BaseResponse> response) {
                                    super.onError(response);

                                }
                            });

                            Log.d(TAG, "onViewClicked: =========" + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));

                        }
                    }
                }
                break;
            }
            // With exactly one condition present, the relation popup opens first, and its choice
            // then opens the condition picker. At five or more conditions adding is refused, and
            // otherwise the picker opens directly.
            case R.id.tv_automation_if_add: {

                if (WhatieApplication.getInstance().mConditions.size() == 1) {
                    showRelationPop();
                } else if (WhatieApplication.getInstance().mConditions.size() >= 5) {
                    Toast.makeText(AddOrEditZBSceneActivity.this.mContext, R.string.zigbee_conditions_up_to, Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onViewClicked: =======SIZE==========" + WhatieApplication.getInstance().mConditions.size());
                } else {
                    // Both branches start the condition picker in the same way.
                    if (WhatieApplication.getInstance().scenes.getIsAnyMet() != -1) {
                        AutoConditionsActivity.actionStart(AddOrEditZBSceneActivity.this.mContext, "Add");
                    } else {
                        AutoConditionsActivity.actionStart(AddOrEditZBSceneActivity.this.mContext, "Add");
                    }

                }

                break;
            }
            case R.id.tv_automation_then_add: {
                // Executions stop at ten rows.
                if (WhatieApplication.getInstance().mExecutions.size() >= 10) {
                    ToastUtil.showShort(mContext, R.string.zigbee_executions_up_to);
                } else {
                    AutoExecutionsActivity.actionStart(AddOrEditZBSceneActivity.this.mContext);
                }


                break;
            }

            case R.id.ll_effective_time_period: {
                // Hands the shared effect to the timer screen; onResume shows its text again when
                // the screen returns.
                SetTimerActivity.actionStart(mContext, "AddOrEditZBSceneActivity", WhatieApplication.getInstance().mEffect);

                break;
            }
        }

    }

    /**
     * The popup is inflated once and reused. Each call finds its views again and attaches new
     * listeners. The window is dimmed to 0.4 alpha while the popup shows and set back to 1.0 on
     * every way it closes.
     */
    private void showRelationPop() {
        if (selectRelationWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            selectRelationView = inflater.inflate(R.layout.pop_zigbee_select_condition, null);
            selectRelationWindow = new PopupWindow(selectRelationView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout llIfAllMet = (LinearLayout) selectRelationView.findViewById(R.id.ll_if_all_met);
        ImageView ivCheck1 = (ImageView) selectRelationView.findViewById(R.id.iv_check1);
        LinearLayout llIfAnyMet = (LinearLayout) selectRelationView.findViewById(R.id.ll_if_any_met);
        ImageView ivCheck2 = (ImageView) selectRelationView.findViewById(R.id.iv_check2);
        TextView tvSelectCancel = (TextView) selectRelationView.findViewById(R.id.tv_select_device_cancel);

        // Dims before showing. The dismiss listener restores 1.0, so an outside tap, which the
        // popup allows, also undims.
        setBackgroundAlpha(0.4f);
        // 设置动画效果
        selectRelationWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        selectRelationWindow.setFocusable(true);
        selectRelationWindow.setOutsideTouchable(true);
        selectRelationWindow.showAtLocation((View) findViewById(R.id.ll_add_auto), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        // 设置PopupWindow的OnDismissListener事件处理器
        selectRelationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectRelationWindow.dismiss();
                setBackgroundAlpha(1.0f);

            }
        });

        // 设置PopupWindow的Touch事件处理器
        selectRelationWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The check marks default to the first choice, and then the saved flags override that. If
        // both flags are set, the second choice is shown.
        ivCheck1.setVisibility(View.VISIBLE);
        ivCheck2.setVisibility(View.INVISIBLE);

        if (isChecked1) {
            ivCheck1.setVisibility(View.VISIBLE);
            ivCheck2.setVisibility(View.INVISIBLE);

        }
        if (isChecked2) {
            ivCheck1.setVisibility(View.INVISIBLE);
            ivCheck2.setVisibility(View.VISIBLE);

        }


        llIfAllMet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                isChecked1 = true;
                selectRelationWindow.dismiss();
                setBackgroundAlpha(1.0f);

                // This choice stores 0 in isAnyMet, and the other choice stores 1. Both then open
                // the condition picker.
                WhatieApplication.getInstance().scenes.setIsAnyMet(0);
                AutoConditionsActivity.actionStart(AddOrEditZBSceneActivity.this.mContext, "Add");

            }
        });

        llIfAnyMet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isChecked2 = true;

                selectRelationWindow.dismiss();
                setBackgroundAlpha(1.0f);

                WhatieApplication.getInstance().scenes.setIsAnyMet(1);
                AutoConditionsActivity.actionStart(AddOrEditZBSceneActivity.this.mContext, "Add");


            }
        });


        tvSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRelationWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });

    }

    /**
     * Changes the alpha of the whole window. mContext is cast to Activity, so it has to be this
     * activity for the cast to succeed.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) AddOrEditZBSceneActivity.this.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) AddOrEditZBSceneActivity.this.mContext).getWindow().setAttributes(lp);
    }


    // 点击空白部分隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, if an EditText has focus and the touch lands outside it, the
        // keyboard is hidden. When hiding succeeds the touch is consumed, so that tap does not
        // also reach the view beneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                if (hideKeyboard(v.getWindowToken())) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch position with the view's window-relative bounds, with the edges counted
     * as outside. A null or non-EditText view never hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears focus from the name field, then asks the input method manager to hide the keyboard
     * and returns its result. A null token returns false.
     */
    private boolean hideKeyboard(IBinder token) {
        if (token != null) {
            etName.clearFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }


    /**
     * Leaving asks for confirmation when there are unsaved changes. In Edit mode that means any
     * change to the serialized rows or the name; in Add mode, any row or any typed name. The first
     * press only warns and records the time, and a second press within 2000 ms finishes. For
     * example, presses at 0 ms and 1500 ms finish, while a second press at 2500 ms just warns
     * again.
     */
    private void back() {
        String nowConditions=FastjsonUtils.serialize(WhatieApplication.getInstance().mConditions);
        String nowExecutions=FastjsonUtils.serialize(WhatieApplication.getInstance().mExecutions);


        if (getIntent().getAction() != null && getIntent().getAction().equals("Edit")) {
            // The name is compared without trimming, so added spaces count as a change.
            if (preConditions.equals(nowConditions)&&preExecutions.equals(nowExecutions)&&preName.equals(etName.getText().toString())) {
                finish();

            }else{
                if (System.currentTimeMillis() - preTime > 2000) {
                    ToastUtil.showShort(mContext,getString(R.string.zigbee_auto_back_tip));
                    preTime = System.currentTimeMillis();
                } else {
                    ToastUtil.showShort(mContext,getString(R.string.zigbee_auto_back_tip));
                    finish();
                }
            }
        }


        if (getIntent().getAction() != null && getIntent().getAction().equals("Add")) {
            if (WhatieApplication.getInstance().mConditions.isEmpty()&&WhatieApplication.getInstance().mExecutions.isEmpty()&&etName.getText().toString().isEmpty()){
                finish();
            }else{
                if (System.currentTimeMillis() - preTime > 2000) {
                    ToastUtil.showShort(mContext,getString(R.string.zigbee_auto_back_tip));
                    preTime = System.currentTimeMillis();
                } else {
                    ToastUtil.showShort(mContext,getString(R.string.zigbee_auto_back_tip));
                    finish();
                }

            }
        }

    }

    /**
     * While the loading dialog is up, back only closes it. The request stays in flight and the
     * timeout stays posted.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        if(null != mLoadingDialog && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }else {
            back();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscription is sticky, a status event posted earlier is delivered as soon
        // as registration happens. onEventMainThread ignores it unless the loading dialog is
        // showing.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog, cancels the pending timeout and unregisters, so neither the timer nor
        // status events reach the finished activity.
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        dismissHandler.removeCallbacks(dismissRunnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the gateway's answer to a save, read from the type of the first scene in the report.
     * Type 0 shows a success message, closes the dialog and finishes the screen. Type 1 shows a
     * failure message and closes the dialog but keeps the screen open for another try. Both act
     * only while the dialog is showing, and other types do nothing.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewaySmartSceneStatusEvent gatewaySmartSceneStatusEvent) {
        Log.d(TAG, "onEventMainThread: GatewayStatusChangeEvent" + gatewaySmartSceneStatusEvent.getPayload());
        // The payload is parsed before the gateway check, so a report from any gateway is parsed
        // here.
        ZigbeeSetStatusPayload zigbeeSetPayload = JSON.parseObject((String) gatewaySmartSceneStatusEvent.getPayload(), ZigbeeSetStatusPayload.class);


        // Only status reports from the gateway the scene is saved to are handled. Reports from
        // other gateways are ignored.
        DeviceVo targetGateway = DeviceDaoOpe.queryDeviceVoByDevId(mContext, getIntent().getStringExtra("gatewayDevId"));
        // Resolves the gateway the same way saving does, but compares its devId with the event
        // header's devId.
        String targetDevId = targetGateway != null ? targetGateway.getDevice().getDevId() : WhatieApplication.getInstance().mGateway.getDevice().getDevId();
        if (gatewaySmartSceneStatusEvent.getHeader().getDevId().equals(targetDevId)) {


            //返回是否添加成功
            switch (zigbeeSetPayload.getScenes().get(0).getType()) {
                case 0: {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        if (getIntent().getAction() != null && getIntent().getAction().equals("Edit")) {

                            ToastUtil.showShort(mContext, R.string.zigbee_save_scene_success);
                        }
                        else {
                            ToastUtil.showShort(mContext, R.string.scene_toast_add_success);

                        }
                        dismissHandler.removeCallbacks(dismissRunnable);
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        finish();

                    }
                    break;
                }
                case 1: {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {

                        if (getIntent().getAction() != null && getIntent().getAction().equals("Edit")) {

                            ToastUtil.showShort(mContext, R.string.zigbee_save_scene_failed);
                        }
                        else {
                            ToastUtil.showShort(mContext, R.string.zigbee_add_scene_failed);

                        }

                        dismissHandler.removeCallbacks(dismissRunnable);

                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }

                    }
                    break;
                }
            }
        }
    }

    private void addScene(){

    }

}
