/*
 * Lists the smart scenes tied to one device and lets the user switch them on or off or delete
 * them, all through gateway messages. The device comes from the "DeviceVo" intent extra. Scenes
 * are fetched from the server into mAutoList on every resume and on each swipe-to-refresh, and the
 * adapter renders that shared list. Switching or deleting a scene publishes a command through
 * EHomeInterface and leaves the list untouched. Changes show only when the gateway's reply arrives
 * as a GatewaySmartSceneStatusEvent on the EventBus. The activity listens for that event between
 * onCreate and onDestroy, and the handler updates a status, removes the scene or refetches, then
 * redraws.
 */
package com.norrivan.smart.views.zigbee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartScene;
import com.zendevo.ati.whatiesdk.callback.SmartSceneCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.GatewaySmartSceneStatusEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.DeviceSettingActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ZigbeeSetStatusPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DvMSensorActivity extends BaseActivity {


    private static final String TAG = "DvMSensorActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.srl_motion_sensor_list)
    MySwipeRefreshLayout srlMotionSensor;
    @BindView(R.id.xrv_motion_sensor_list)
    XRecyclerView xrvMSList;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    Unbinder unbinder;
    private BaseRecyclerAdapter<SmartScene> mAdapter;
    DeviceVo mDeviceVo;
    /**
     * Passed unchanged as the last filter argument of getSmartScenesByDevice; nothing in this
     * class reassigns it.
     */
    private int ALLSCENE = 1;

    /**
     * Backing list shared by the adapter, getMSList and the event handler. It must be changed in
     * place (clear, addAll, remove), never reassigned, because the adapter keeps the reference it
     * was given in initDatas.
     */
    private List<SmartScene> mAutoList = new ArrayList<>();
    private MaterialDialog mConfirmExitDialog;
    private View changeDeviceView;
    /**
     * Created lazily in showDeleteSceneWindow and set back to null on dismiss, so each long press
     * after a dismiss inflates a fresh popup and view.
     */
    private PopupWindow changeDeviceWindow;


    /**
     * initViews reads the extra under this same "DeviceVo" key and calls mDeviceVo.isHost()
     * without a null check, so starting the screen without the extra throws there.
     */
    public static void actionStart(Context context, DeviceVo deviceVo) {
        Intent intent = new Intent(context, DvMSensorActivity.class);
        intent.putExtra("DeviceVo", deviceVo);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_motion_sensor;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.zigbee_title_auto));
        ivTitleRight.setImageResource(R.drawable.ic_camera_set);
        ivTitleRight.setVisibility(View.VISIBLE);
        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("DeviceVo");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        xrvMSList.setLayoutManager(gridLayoutManager);

        // The list's own pull-to-refresh and load-more are turned off; refreshing is done only by
        // the surrounding MySwipeRefreshLayout.
        xrvMSList.setPullRefreshEnabled(false);
        xrvMSList.setLoadingMoreEnabled(false);
        // The settings icon is shown only for host devices, which overrides the earlier
        // setVisibility(VISIBLE).
        if (mDeviceVo.isHost()) {
            ivTitleRight.setVisibility(View.VISIBLE);
        } else {
            ivTitleRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means scenes changed on the edit or settings screens show up
        // on return.
        getMSList();
    }

    @Override
    protected void initEvents() {
        srlMotionSensor.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMSList();
            }
        });

        llTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    private void getMSList() {
        // Requests page 1 with a page size of 10, so at most ten scenes are asked for. homeId is
        // read from shared preferences and is -1 when unset. The success path uses mAdapter, so
        // initDatas must have created it before a response arrives.
        EHomeInterface.getINSTANCE().getSmartScenesByDevice(mContext, 1, 10, (Integer) SharedPreferenceUtils.get(mContext,
                "homeId", -1), mDeviceVo.getDevice().getId(), ALLSCENE, new SmartSceneCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<SmartScene>> response) {
                // The list changes only on this path; on a failed or empty response it stays as it
                // was.
                if (response.body().isSuccess() && response.body().getPage().getList() != null) {
                    // Clearing and refilling the same instance keeps the adapter bound to the list
                    // it was created with.
                    mAutoList.clear();
                    mAutoList.addAll(response.body().getPage().getList());
                    mAdapter.notifyDataSetChanged();
                    xrvMSList.refreshComplete();
                }
                // The refresh spinner is stopped even when the body reports failure, so a failed
                // refresh does not leave it spinning.
                srlMotionSensor.setRefreshing(false);
            }

            @Override
            public void onError(Response<BaseListResponse<SmartScene>> response) {
                super.onError(response);
                // The error path stops the spinner as well and keeps the old list.
                srlMotionSensor.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initDatas() {

        // Builds each row from a SmartScene. The row shows a warning and blocks editing when any
        // condition or execution device is deleted or offline. Otherwise it shows the on/off
        // switch and opens the editor when tapped.
        mAdapter = new BaseRecyclerAdapter<SmartScene>(mContext, mAutoList) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final SmartScene item) {
                // Counts one for each deleted flag and one for each offline flag, so a device that
                // is both counts twice. Only zero versus non-zero matters. For example, conditions
                // [offline] with executions [ok] gives 1, so the warning icon shows, the switch
                // hides and a tap only shows a toast.
                int deleteCount = 0;
                for (SmartDeviceVo smartDeviceVo : item.getConditions()) {
                    if (smartDeviceVo.getDeleted()) {
                        deleteCount++;
                    }
                    if (smartDeviceVo.getOffline()) {
                        deleteCount++;
                    }
                }
                for (SmartDeviceVo smartDeviceVo : item.getExecutions()) {
                    if (smartDeviceVo.getDeleted()) {
                        deleteCount++;
                    }
                    if (smartDeviceVo.getOffline()) {
                        deleteCount++;
                    }
                }
                if (deleteCount == 0) {
                    holder.setVisibility(R.id.iv_item_exclamation, View.GONE);
                    holder.setVisibility(R.id.sw_item_auto, View.VISIBLE);
                    holder.setClickListener(R.id.ll_item_zigbeee_auto, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the editor in "Edit" mode with the gateway topic id taken from
                            // the device's additional map.
                            AddOrEditZBSceneActivity.actionStart(mContext, "Edit", item, (String) mDeviceVo.getAdditionalMap().get("topicDevId"));
                        }
                    });
                } else {
                    holder.setVisibility(R.id.iv_item_exclamation, View.VISIBLE);
                    holder.setVisibility(R.id.sw_item_auto, View.GONE);
                    holder.setClickListener(R.id.ll_item_zigbeee_auto, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showShort(mContext, R.string.zigbee_device_been_deleted);
                        }
                    });

                }
                holder.setText(R.id.tv_item_auto_title, item.getName());
                // Takes the icon of the first condition and the first execution, so every scene
                // needs at least one of each or get(0) throws.
                holder.saveImageCache(R.id.iv_item_auto_device_trigger, item.getConditions().get(0).getIcon());
                holder.saveImageCache(R.id.iv_item_auto_device_response, item.getExecutions().get(0).getIcon());
                // The switch mirrors item.getStatus(). The status changes only in
                // onEventMainThread, followed by notifyDataSetChanged, and that is when the switch
                // visibly updates.
                holder.setSwitchButtonState(R.id.sw_item_auto, item.getStatus());
                holder.setLongClickListener(R.id.ll_item_zigbeee_auto, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showDeleteSceneWindow(item);
                        // Returning true consumes the long press, so the row's ordinary click
                        // does not fire on release.
                        return true;
                    }
                });
                // A tap does not flip the scene locally. It sends type 6 when the status is true
                // and type 5 when it is false, and adds no type at all when the status is null.
                holder.setClickListener(R.id.sw_item_auto, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton button) {
                        //激活情景
                        Header header = new Header((String) mDeviceVo.getAdditionalMap().get("topicDevId"), StringUtils.generateShortUUID(), Code.GATEWAY_SMART_SCENE, System.currentTimeMillis(), "1");
                        // Payload shape is {"scenes":[{"sceneId":id,"type":n}]}. The header
                        // carries the topic id, a fresh short UUID, Code.GATEWAY_SMART_SCENE and
                        // the current time in milliseconds.
                        Map<String, Object> payload = new HashMap<>();
                        List<Object> scenes = new ArrayList<>();
                        Map<String, Object> scene = new HashMap<>();
                        scene.put("sceneId", item.getId());
                        if (item.getStatus() != null) {
                            if (item.getStatus()) {
                                scene.put("type", 6);
                            } else {
                                scene.put("type", 5);
                            }
                        }
                        scenes.add(scene);
                        payload.put("scenes", scenes);
                        // The log line serializes its own ZigbeeSendEvent, a separate object from
                        // the one sent on the next line.
                        Log.d(TAG, "onClicked: " + FastjsonUtils.serialize(new ZigbeeSendEvent(header, payload)));
                        EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
                    }
                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_zigbee_auto_list;
            }
        };
        xrvMSList.setAdapter(mAdapter);
    }

    // 设置灰色背景
    private void setBackgroundAlpha(float alpha) {
        // Dims the whole activity window by setting its alpha: 0.4 while the popup is open and 1
        // to restore it. The cast requires mContext to be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * Shows a bottom popup offering only delete and cancel for the long-pressed scene. Deleting
     * only sends a gateway command; the row goes away when the event handler receives type 3.
     */
    private void showDeleteSceneWindow(final SmartScene item) {
        if (changeDeviceWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            changeDeviceView = inflater.inflate(R.layout.pop_change_delete_room, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setBackgroundAlpha(0.4f);
        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        // Being focusable and touchable outside means a tap outside closes the popup, which runs
        // the dismiss listener that restores the alpha.
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);
        changeDeviceWindow.showAtLocation((View) findViewById(R.id.ll_motion_senser), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Nulling the window on dismiss forces the next long press to build a new popup, so
        // listeners capturing an older item are not reused.
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                changeDeviceWindow = null;
            }
        });

        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets every touch go on to the popup's normal handling.
                return false;
            }
        });
        TextView tvSelectDeviceChangeRoom = changeDeviceView.findViewById(R.id.tv_select_device_change_name);
        // The inflated layout also has a rename entry, and hiding it leaves only delete and
        // cancel.
        tvSelectDeviceChangeRoom.setVisibility(View.GONE);
        TextView tvSelectDeviceDelete = changeDeviceView.findViewById(R.id.tv_select_device_delete);
        tvSelectDeviceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                Header header = new Header((String) mDeviceVo.getAdditionalMap().get("topicDevId"), StringUtils.generateShortUUID(), Code.GATEWAY_SMART_SCENE, System.currentTimeMillis(), "1");
                Map<String, Object> payload = new HashMap<>();
                List<Object> scenes = new ArrayList<>();
                Map<String, Object> scene = new HashMap<>();
                scene.put("sceneId", item.getId());
                // Type 2 is the delete command. The list is not changed here; removal waits for
                // the gateway's reply.
                scene.put("type", 2);
                scenes.add(scene);
                payload.put("scenes", scenes);
                Log.d(TAG, "onClicked: " + "============delete scene=========" + FastjsonUtils.serialize(new ZigbeeSendEvent(header, payload)));
                EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
            }
        });
        TextView tvSelectDeviceCancel = changeDeviceView.findViewById(R.id.tv_select_device_cancel);
        tvSelectDeviceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

    }


    /**
     * Bound to the title-right area by DvMSensorActivity_ViewBinding; it opens device settings for
     * the same device.
     */
    @OnClick(R.id.ll_title_right)
    public void onViewClicked() {
        DeviceSettingActivity.actionStart(mContext, mDeviceVo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is sticky, so the last GatewaySmartSceneStatusEvent posted before this
        // call is delivered as soon as it registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewaySmartSceneStatusEvent event) {
        Log.d(TAG, "onEventMainThread: " + "GatewayStatusChangeEvent" + event.getPayload());
        // The payload arrives as a JSON string, and only the first entry of its scenes list is
        // used.
        ZigbeeSetStatusPayload zigbeeMqttPayload = JSON.parseObject((String) event.getPayload(), ZigbeeSetStatusPayload.class);
        scenesLoop:
        for (SmartScene item : mAutoList) {
            if (zigbeeMqttPayload.getScenes().get(0).getSceneId() == item.getId()) {
                // Gateway reply types: 7 and 9 set the status to true and false, 8, 10 and 4 show
                // failure toasts, 0 and 1 refetch the whole list, and 3 removes the scene.
                switch (zigbeeMqttPayload.getScenes().get(0).getType()) {
                    case 7:
                        //开启情景成功
                        item.setStatus(true);
                        break;
                    case 8:
                        //开启情景失败
                        ToastUtil.showShort(mContext, R.string.zigbee_open_scene_failed);
                        break;
                    case 9:
                        //关闭情景成功

                        item.setStatus(false);
                        break;
                    case 0:
                    case 1:
                        //修改情景成功
                        getMSList();
                        break;
                    case 3:
                    //删除情景成功
                    {
                        // Removing from an ArrayList during a for-each makes the next step throw
                        // ConcurrentModificationException, which is why the labeled break follows.
                        mAutoList.remove(item);
                        // the list was modified, so iteration cannot go on
                        break scenesLoop;
                    }
                    case 4:
                        //删除情景失败
                        ToastUtil.showShort(mContext, R.string.device_delete_fail);
                        break;
                    case 10:
                        //关闭情景失败
                        ToastUtil.showShort(mContext, R.string.zigbee_close_scene_failed);
                        break;
                }
            }
        }
        // Redraws after every event, including one whose sceneId matches no row.
        mAdapter.notifyDataSetChanged();
    }
}
