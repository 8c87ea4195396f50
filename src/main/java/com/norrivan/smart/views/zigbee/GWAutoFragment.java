/*
 * Shows the automation scenes of the current Zigbee gateway in a list, alongside fixed entries for
 * alert, night light and doorbell settings and a button to add a scene. getSmartScenes fetches the
 * scenes on resume, on swipe refresh and whenever the fragment is shown again. Each reply refills
 * mSmartSceneList and the app-wide scene-name list, and the adapter redraws. Toggling or deleting
 * a scene only sends an MQTT message to the gateway; the list changes later, when a
 * GatewaySmartSceneStatusEvent arrives on the EventBus, which the fragment joins in onCreate and
 * leaves in onDestroy. A SmartScene event replaces an edited scene in place.
 */
package com.norrivan.smart.views.zigbee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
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
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.StatusScenes;
import com.norrivan.smart.zigbeeBean.ZigbeeSetStatusPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.drakeet.materialdialog.MaterialDialog;

import net.time4j.SystemClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GWAutoFragment extends BaseFragment {


    private static final String TAG = "GWAutoFragment";
    private static final int DEFAULT_SCENE = 1;
    Unbinder unbinder;
    @BindView(R.id.tv_auto_alert_title)
    TextView tvAutoAlertTitle;
    @BindView(R.id.ll_auto_alert)
    LinearLayout llAutoAlert;
    @BindView(R.id.ll_auto_night_light)
    LinearLayout llAutoNightLight;
    @BindView(R.id.ll_auto_doorbell)
    LinearLayout llAutoDoorbell;
    @BindView(R.id.xrv_auto_list)
    XRecyclerView xrvAutoList;
    @BindView(R.id.tv_gateway_add_scenes)
    TextView tvGatewayAddScenes;
    @BindView(R.id.srl_auto_list)
    MySwipeRefreshLayout srlAutoList;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Backing list for mAdapter. It is cleared and refilled in place and never reassigned, so the
     * adapter built in onResume always reads the current data.
     */
    private List<SmartScene> mSmartSceneList = new ArrayList<>();

    private BaseRecyclerAdapter<SmartScene> mAdapter;
    private MaterialDialog mConfirmExitDialog;

    private Handler dismissHandler = new Handler();
    private PopupWindow changeDeviceWindow;
    private View changeDeviceView;

    /**
     * Fallback that closes the base class's loading dialog if no fetch callback has closed it.
     * onResume schedules it 3000 ms ahead, and both fetch callbacks cancel it.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    };

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {

        // One column makes the grid a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        xrvAutoList.setLayoutManager(gridLayoutManager);
        // A zero change duration applies row updates without a cross-fade when a status event
        // redraws the list.
        xrvAutoList.getItemAnimator().setChangeDuration(0);
        xrvAutoList.setNestedScrollingEnabled(false);
        xrvAutoList.setHasFixedSize(true);
        // The list's own pull-refresh and load-more are turned off; refreshing goes through
        // srlAutoList instead.
        xrvAutoList.setPullRefreshEnabled(false);
        xrvAutoList.setLoadingMoreEnabled(false);

        // Resets the app-wide scene-name list. getSmartScenes clears and refills it and the status
        // handler removes names from it, so it must exist before either of them runs.
        WhatieApplication.getInstance().mGatewaySceneNames = new ArrayList<>();
    }

    @Override
    protected void initEvents() {
        // A swipe refetches the list; both fetch callbacks stop the spinner again.
        srlAutoList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSmartScenes();
            }
        });
    }



    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_zigbee_gateway_auto;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible among its siblings, it refetches the scenes and
        // scrolls back to the top.
        if(!hidden){
            getSmartScenes();
            scrollView.scrollTo(0,0);
        }
        Log.d(TAG, "onHiddenChanged: ========"+ SystemClock.currentMoment().toString());

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built over the same mSmartSceneList each time the fragment resumes, so
        // rows always reflect the shared list.
        mAdapter = new BaseRecyclerAdapter<SmartScene>(mContext, mSmartSceneList) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, SmartScene item) {

                // Counts the condition and execution devices that are flagged deleted or offline;
                // a device that is both adds 2, and a null flag counts as false. For example, one
                // deleted condition and one offline execution give i = 2, which shows the warning
                // icon.
                int i = 0;
                // 解析 场景时，条件触发和响应时 是否含有 已经删除的设备
                for (SmartDeviceVo vo : item.getConditions()) {
                    if (vo.getDeleted() != null && vo.getDeleted()) {
                        i++;
                    }
                    if (vo.getOffline() != null && vo.getOffline()) {
                        i++;
                    }
                }
                for (SmartDeviceVo vo : item.getExecutions()) {
                    if (vo.getDeleted() != null && vo.getDeleted()) {
                        i++;
                    }
                    if (vo.getOffline() != null && vo.getOffline()) {
                        i++;
                    }
                }
                // With no flagged device the row shows its switch, and a click opens the edit
                // screen. Otherwise the switch is hidden, the exclamation icon is shown, and a
                // click only shows a toast.
                if (i == 0) {
                    holder.setVisibility(R.id.iv_item_exclamation, View.GONE);
                    holder.setVisibility(R.id.sw_item_auto, View.VISIBLE);
                    holder.setClickListener(R.id.ll_item_zigbeee_auto, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddOrEditZBSceneActivity.actionStart(mContext, "Edit", item);
                        }
                    });

                } else {
                    holder.setVisibility(R.id.iv_item_exclamation, View.VISIBLE);
                    holder.setVisibility(R.id.sw_item_auto, View.GONE);
                    holder.setClickListener(R.id.ll_item_zigbeee_auto, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShort(mContext, R.string.zigbee_device_been_deleted);
                        }
                    });
                }
                holder.setText(R.id.tv_item_auto_title, item.getName());
                // get(0) requires each scene to have at least one condition and one execution;
                // only their first icons are shown.
                holder.saveImageCache(R.id.iv_item_auto_device_trigger, item.getConditions().get(0).getIcon());
                holder.saveImageCache(R.id.iv_item_auto_device_response, item.getExecutions().get(0).getIcon());

                // The switch shows the status from the last fetch or status event. Tapping it does
                // not change the status here.
                holder.setSwitchButtonState(R.id.sw_item_auto, item.getStatus());
                holder.setLongClickListener(R.id.ll_item_zigbeee_auto, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteSceneWindow(item);
                        // Returning true consumes the long press, so the row's ordinary click
                        // does not fire on release.
                        return true;
                    }
                });
                // Sends a request to the gateway instead of changing the status locally: type 6
                // when the scene is on, 5 when it is off, and no type when the status is null. The
                // switch changes only when a reply of type 7 or 9 updates the item.
                holder.setClickListener(R.id.sw_item_auto, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton view) {
                        // The header carries the gateway's device id, a new short UUID for each
                        // message, the smart-scene code and the send time.
                        Header header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_SMART_SCENE, System.currentTimeMillis(), "1");
                        Map<String, List<Map<String, Object>>> payload = new HashMap<>();
                        List<Map<String, Object>> list = new ArrayList<>();
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("sceneId", item.getId());
                        if (item.getStatus() != null) {
                            if (item.getStatus()) {
                                paramMap.put("type", 6);
                            } else {
                                paramMap.put("type", 5);
                            }
                        }
                        list.add(paramMap);
                        payload.put("scenes", list);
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

        xrvAutoList.setAdapter(mAdapter);

        // Shown before the fetch. Whichever comes first closes it: a fetch callback, or
        // dismissRunnable after 3000 ms.
        mLoadingDialog.show();
        dismissHandler.postDelayed(dismissRunnable, 3000);
        getSmartScenes();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Because the subscribers are sticky, the latest
        // SmartScene and status event already posted are delivered as soon as the fragment
        // registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the live list, not a copy; changes made through it appear in the adapter after its
     * next redraw.
     */
    public List<SmartScene> getmSmartSceneList() {
        return mSmartSceneList;
    }

    /**
     * get all the smart scenes by  current device
     */
    private void getSmartScenes() {
        Log.d(TAG, "getSmartScenes: ");
        // When no gateway device is set, the method returns without a request and without touching
        // the spinner or the dialog. The home id comes from shared preferences, or -1 if none is
        // stored.
        if (WhatieApplication.getInstance().mGateway != null && WhatieApplication.getInstance().mGateway.getDevice() != null) {
            EHomeInterface.getINSTANCE().getSmartScenesByDevice(mContext, 1, 99, (Integer) SharedPreferenceUtils.get(mContext, "homeId", -1), WhatieApplication.getInstance().mGateway.getDevice().getId(), 1, new SmartSceneCallback() {
                @Override
                public void onSuccess(Response<BaseListResponse<SmartScene>> response) {
                    // A failed response or a null list leaves the old list in place. The spinner
                    // and the dialog are closed in every case.
                    if (response.body().isSuccess()) {
                        if (null != response.body().getPage().getList()) {
                            // Cleared and refilled in place so the adapter's reference stays
                            // valid. The names are then rebuilt in the same order as the scenes.
                            mSmartSceneList.clear();
                            mSmartSceneList.addAll(response.body().getPage().getList());
                            WhatieApplication.getInstance().mGatewaySceneNames.clear();
                            for (SmartScene item : mSmartSceneList) {
                                WhatieApplication.getInstance().mGatewaySceneNames.add(item.getName());
                            }
                            mAdapter.notifyDataSetChanged();
                            xrvAutoList.refreshComplete();
                        }
                    }
                    srlAutoList.setRefreshing(false);
                    // Cancelling the pending fallback keeps it from firing later and closing a
                    // dialog that the next onResume shows.
                    dismissHandler.removeCallbacks(dismissRunnable);
                    if (mLoadingDialog.isShowing())
                        mLoadingDialog.dismiss();
                }

                @Override
                public void onError(Response<BaseListResponse<SmartScene>> response) {
                    super.onError(response);

                    // On error the list is left unchanged; the spinner stops and the dialog is closed.
                    srlAutoList.setRefreshing(false);
                    dismissHandler.removeCallbacks(dismissRunnable);
                    if (mLoadingDialog.isShowing())
                        mLoadingDialog.dismiss();
                }
            });
        }
    }

    public static GWAutoFragment newInstance() {
        // No arguments are stored; the bundle is empty.
        Bundle bundle = new Bundle();
        GWAutoFragment fragment = new GWAutoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the alpha of the whole host window: 0.4 dims it and 1 restores it. mContext must be an
     * Activity for the cast to succeed.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * Shows a bottom popup with delete and cancel for one scene. The window is reused while it
     * exists and inflated anew after it has been dismissed.
     */
    private void showDeleteSceneWindow(SmartScene item) {
        if (changeDeviceWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            changeDeviceView = inflater.inflate(R.layout.pop_change_delete_room, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The host window stays dimmed while the popup shows; onDismiss and both buttons set it
        // back to 1.
        setBackgroundAlpha(0.4f);
        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);
        changeDeviceWindow.showAtLocation((View) getActivity().findViewById(R.id.ll_gateway_auto), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Clearing changeDeviceWindow here makes the next long press inflate a fresh layout and
        // window.
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                changeDeviceWindow = null;
            }
        });
        // Returning false leaves every touch to the popup's normal handling, so a touch outside
        // still dismisses it.
        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView tv_device_setting = changeDeviceView.findViewById(R.id.tv_select_device_change_name);
        // The rename option in this layout is hidden, leaving only delete and cancel.
        tv_device_setting.setVisibility(View.GONE);
        TextView btn_select_delete = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_delete);
        btn_select_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing comes first, then the gateway is asked with type 2 to delete the
                // scene. The scene stays in the list until a status event of type 3 removes it;
                // type 4 reports a failure.
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                Header header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_SMART_SCENE, System.currentTimeMillis(), "1");
                Map<String, List<Map<String, Object>>> payload = new HashMap<>();
                List<Map<String, Object>> list = new ArrayList<>();
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("sceneId", item.getId());
                paramMap.put("type", 2);
                list.add(paramMap);
                payload.put("scenes", list);
                Log.d(TAG, "onClicked: ============delete scene=========" + FastjsonUtils.serialize(new ZigbeeSendEvent(header, payload)));
                EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
            }
        });

        TextView btn_select_cancel = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_cancel);
        btn_select_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sticky delivery means the last SmartScene posted before registration also arrives. The entry
     * with the same id is replaced; set keeps the list's size, so the for-each loop can go on.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartScene event) {
        Log.d(TAG, "onEventMainThread: =====================SmartScene");
        for (SmartScene item : mSmartSceneList) {
            if (Objects.equals(event.getId(), item.getId())) {
                mSmartSceneList.set(mSmartSceneList.indexOf(item), event);
                Log.d(TAG, "onEventMainThread: ------------------------------");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewaySmartSceneStatusEvent event) {
        Log.d(TAG, "onEventMainThread: GatewayStatusChangeEvent" + event.getPayload());
        // Only the first entry in the payload's scenes is looked at. An explicit iterator is used
        // so that case 3 can remove the scene during the loop.
        ZigbeeSetStatusPayload payload = JSON.parseObject((String) event.getPayload(), ZigbeeSetStatusPayload.class);
        Iterator<SmartScene> iterator = mSmartSceneList.iterator();
        while (iterator.hasNext()) {
            SmartScene item = iterator.next();
            if (payload.getScenes().get(0).getSceneId() == item.getId()) {
                switch (payload.getScenes().get(0).getType()) {
                    case 3:// delete scene succeeded
                        // The name is also removed from the app-wide list, keeping it in step with
                        // mSmartSceneList.
                        WhatieApplication.getInstance().mGatewaySceneNames.remove(item.getName());
                        iterator.remove();
                        break;
                    case 4:// delete scene failed
                        ToastUtil.showShort(mContext,R.string.device_delete_fail);
                        break;
                    case 7:// open scene response
                        item.setStatus(true);
                        break;
                    case 8:// open scene response failed
                        ToastUtil.showShort(mContext, R.string.zigbee_open_scene_failed);
                        break;
                    case 9:// close scene response
                        item.setStatus(false);
                        break;
                    case 10:// close scene response failed
                        ToastUtil.showShort(mContext,R.string.zigbee_close_scene_failed);
                        break;
                }

            }
        }
        // The whole list is redrawn after any event; types not listed above change nothing.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_auto_alert_title, R.id.ll_auto_alert, R.id.ll_auto_night_light, R.id.ll_auto_doorbell, R.id.xrv_auto_list, R.id.tv_gateway_add_scenes})
    public void onViewClicked(View view) {
        // tv_auto_alert_title and xrv_auto_list are bound to this handler but do nothing on click.
        switch (view.getId()) {
            case R.id.tv_auto_alert_title:
                break;
            case R.id.ll_auto_alert:
                // The alert and night-light screens receive the current gateway; the doorbell
                // screen receives only the context.
                AlertActivity.actionStart(mContext,WhatieApplication.getInstance().mGateway);
                break;
            case R.id.ll_auto_night_light:
                NightLightActivity.actionStart(mContext,WhatieApplication.getInstance().mGateway);
                break;
            case R.id.ll_auto_doorbell:
                DoorBellActivity.actionStart(mContext);
                break;
            case R.id.xrv_auto_list:
                break;
            case R.id.tv_gateway_add_scenes:
                // Opens the scene editor in add mode. A row click opens it in edit mode and also
                // passes the scene.
                AddOrEditZBSceneActivity.actionStart(mContext, "Add");
                break;
        }
    }
}
