/*
 * Lets the user create or edit a smart-home scene made of a name, an optional time with a weekday
 * pattern, and a list of device actions. The device actions live in a list held by the application
 * object, which is the same list the recycler adapter shows, the delete dialog edits and the save
 * calls read. Other screens can also fill that list. In edit mode the list is seeded from the
 * scene, and it is cleared when this screen is destroyed. The intent action picks add or edit mode
 * and the scene type picks manual or timed; together these two flags decide which fields the
 * confirm button checks and which of four scene-service calls is made. Time and weekday values
 * come back from the time-picker screen as activity results.
 */
package com.norrivan.smart.views.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.SceneDeviceVo;
import com.zendevo.ati.whatiesdk.bean.SceneVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.utils.NetworkUtils;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.TimeSetActivity;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class AddOrEditSceneActivity extends BaseActivity {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_scene_item_add_device)
    FrameLayout flAddDevice;
    @BindView(R.id.iv_scene_add_device_right)
    ImageView ivAddDeviceRight;
    @BindView(R.id.fl_scene_item_add_time)
    FrameLayout flAddTime;
    @BindView(R.id.fl_scene_item_time)
    FrameLayout flTime;
    @BindView(R.id.tv_scene_set_time)
    TextView tvSetTime;
    @BindView(R.id.tv_scene_add_week)
    TextView tvSetWeek;
    @BindView(R.id.xrv_scene_device)
    XRecyclerView xrvSceneDevice;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_act_scene_time)
    LinearLayout llSetTime;
    @BindView(R.id.et_scene_set_name)
    EditText etSetName;

    /**
     * Kept from getIntent in initViews; its action and extras decide the mode.
     */
    private Intent mIntent;
    /**
     * Seven-character day pattern of '0'/'1' flags, read right to left by showTimeType: the last
     * character is Monday and the first is Sunday. The all-zero default is shown as "never" and is
     * also what a manual add sends.
     */
    private String timerType = "0000000";
    /**
     * Filled Monday to Sunday in initViews. showTimeType indexes it from 0 to 6, so it must be
     * filled before showTimeType runs.
     */
    final List<String> mdayItems = new ArrayList<>();
    private static String TAG = "AddOrEditZBSceneActivity";
    private BaseRecyclerAdapter<SceneDeviceVo> mAdapter;
    /**
     * True for the "addScene" action and false for "EditScene". It is read by initDatas and by the
     * confirm button.
     */
    private boolean fromAdd;
    /**
     * Server id of the scene being edited; only the update calls use it.
     */
    private int sceneId;
    /**
     * Time sent to the server as hour followed by minute, such as "0730". It stays null on a timed
     * add until a time is picked, and the confirm button refuses to save while it is null.
     */
    private String finishTime;
    /**
     * Same time value, handed back to the time picker as its starting value when an existing time
     * is tapped.
     */
    private String finishTimeApp;
    /**
     * True when the time section is hidden. It stays false for an unrecognised scene type, which
     * is then handled as timed.
     */
    private boolean isManual;
    private SceneVo mSceneVo;
    /**
     * Held so a dialog that is already open can be dismissed before a new one is built.
     */
    private MaterialDialog mConfirmExitDialog;
    /**
     * Created lazily by showDeleteWindow and reset to null when it is dismissed, so each long
     * press builds a fresh popup.
     */
    private PopupWindow changeDeviceWindow;
    private View changeDeviceView;
    public static final String FROM_ADD_SCENE = "fromm_add_scene";

    public static final String SCENE_EDIT_TIME = "scene_edit_time";
    /**
     * Request codes matched in onActivityResult; the two time codes both carry back day pattern,
     * hour and minute extras.
     */
    public static final int REQUEST_EDIT_TIME = 1;
    public static final int REQUEST_SET_TIME = 2;
    public static final int ADD_DEVICE = 3;
    public static final int EDIT_SCENE_DEVICE = 6;

    /**
     * Parallel arrays rebuilt from the shared device list on every save; index i of each array
     * describes the same list entry.
     */
    private int[] deviceIds;
    private String[] dps;

    private int[] sceneDeviceIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: " + WhatieApplication.getInstance().getmSceneDeviceVoAll().size());
        if (WhatieApplication.getInstance().getmSceneDeviceVoAll().size() == 0) {
            ivAddDeviceRight.setVisibility(View.INVISIBLE);
            flAddDevice.setVisibility(View.VISIBLE);
            xrvSceneDevice.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            ivAddDeviceRight.setVisibility(View.VISIBLE);
            flAddDevice.setVisibility(View.GONE);
            xrvSceneDevice.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared list so the next add or edit starts clean. Because edit mode appends
        // the scene's devices in initDatas, skipping this would duplicate them on the next edit.
        WhatieApplication.getInstance().clearSceneDevices();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);
        mIntent = getIntent();
        tvTitleRight.setText(R.string.confirm);
        tvTitleRight.setVisibility(View.VISIBLE);
        mdayItems.add(getString(R.string.timer_day_monday));
        mdayItems.add(getString(R.string.timer_day_tuesday));
        mdayItems.add(getString(R.string.timer_day_wednesday));
        mdayItems.add(getString(R.string.timer_day_thursday));
        mdayItems.add(getString(R.string.timer_day_friday));
        mdayItems.add(getString(R.string.timer_day_saturday));
        mdayItems.add(getString(R.string.timer_day_sunday));
        // The intent must carry an action. Any action other than these two leaves both flags at
        // their defaults.
        if (mIntent.getAction().equals("addScene")) {
            fromAdd = true;
            // The "scene type" extra must be present in add mode. A timed add shows the "add time"
            // row until a time is picked.
            if (mIntent.getStringExtra("scene type").equals("Manual")) {
                llSetTime.setVisibility(View.GONE);
                isManual = true;
            } else if (mIntent.getStringExtra("scene type").equals("Timing")) {
                isManual = false;
                flAddTime.setVisibility(View.VISIBLE);
                flTime.setVisibility(View.GONE);
            }
            tvTitle.setText(R.string.scene_add_title);
        } else if (mIntent.getAction().equals("EditScene")) {
            fromAdd = false;
            tvTitle.setText(R.string.scene_edit_title);
            // The scene to edit arrives as a serialized extra. Its devices are copied into the
            // shared list later, in initDatas.
            mSceneVo = (SceneVo) mIntent.getSerializableExtra("SceneVo");
            if (mSceneVo.getScene().getType() == Code.SCENE_TYPE_MANUAL) {
                llSetTime.setVisibility(View.GONE);
                isManual = true;
            } else if (mSceneVo.getScene().getType() == Code.SCENE_TYPE_TIMING) {
                isManual = false;
            }
            etSetName.setText(mSceneVo.getScene().getName());
            sceneId = mSceneVo.getScene().getId();
            // Both time fields are seeded from the scene, so an edit already passes the non-null
            // time check in onViewClicked.
            finishTime = String.valueOf(mSceneVo.getFinishTimeApp());
            finishTimeApp = mSceneVo.getFinishTimeApp();
            String timeSetting = mSceneVo.getFinishTimeApp();
            // Splits the stored four-digit time: "0730" gives hour "07" and minute "30", shown as
            // "07:30". The string needs at least two characters.
            String hourString = timeSetting.substring(0, 2);
            String minuteString = timeSetting.substring(2, timeSetting.length());
            tvSetTime.setText(hourString + ":" + minuteString);
            timerType = mSceneVo.getScene().getTimerType();
            showTimeType(timerType);
            Log.d(TAG, "initViews: " + timerType);
            flAddTime.setVisibility(View.GONE);
            flTime.setVisibility(View.VISIBLE);
        }
        // A single-column grid whose vertical scrolling is turned off, so the list never scrolls
        // on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        xrvSceneDevice.setLayoutManager(layoutManager);
        // A zero change duration keeps notifyDataSetChanged from animating row updates.
        xrvSceneDevice.getItemAnimator().setChangeDuration(0);
        xrvSceneDevice.setPullRefreshEnabled(false);
        xrvSceneDevice.setLoadingMoreEnabled(false);
        // In add mode this renders the default "0000000" as "never". In edit mode it repeats the
        // earlier call for the loaded pattern.
        showTimeType(timerType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EDIT_TIME && resultCode == RESULT_OK) {
            timerType = data.getStringExtra("time_day_setting");
            showTimeType(timerType);
            tvSetTime.setText(data.getStringExtra("hour") + ":" + data.getStringExtra("minute"));
            // The time string is plain concatenation: hour "08" and minute "15" give "0815", the
            // same shape initViews splits.
            finishTime = data.getStringExtra("hour") + data.getStringExtra("minute");
            finishTimeApp = finishTime;
            Log.d("TimeSetActivity", "onActivityResult: " + finishTime);
            flAddTime.setVisibility(View.GONE);
            flTime.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_SET_TIME && resultCode == RESULT_OK) {
            timerType = data.getStringExtra("time_day_setting");
            showTimeType(timerType);
            tvSetTime.setText(data.getStringExtra("hour") + ":" + data.getStringExtra("minute"));
            finishTime = data.getStringExtra("hour") + data.getStringExtra("minute");
            finishTimeApp = finishTime;
            Log.d("TimeSetActivity", "onActivityResult: " + finishTime);
            flAddTime.setVisibility(View.GONE);
            flTime.setVisibility(View.VISIBLE);
        } else if (requestCode == ADD_DEVICE && resultCode == SceneDeviceSelectActivity.BACK_FROM_ADD) {

        } else if (requestCode == EDIT_SCENE_DEVICE && resultCode == SceneDeviceSelectActivity.BACK_FROM_EDIT) {

        }
    }

    /**
     * Builds the weekday label from a seven-character pattern. The first character is appended and
     * every later one is prepended, so the label reads Monday to Sunday. For example, "0000011"
     * sets flags 5 and 6: flag 5 gives "Tuesday ", then flag 6 prepends to give "Monday Tuesday ".
     * Null or empty input leaves the label unchanged.
     */
    public void showTimeType(String typeString) {

        String displayWeek = "";
        if (typeString != null && !"".equals(typeString)) {
            if (!"111111".equals(typeString)) {

                if (typeString.charAt(0) == '1') {
                    displayWeek += mdayItems.get(6) + " ";
                }
                if (typeString.charAt(1) == '1') {
                    displayWeek = mdayItems.get(5) + " " + displayWeek;
                }
                if (typeString.charAt(2) == '1') {
                    displayWeek = mdayItems.get(4) + " " + displayWeek;
                }
                if (typeString.charAt(3) == '1') {
                    displayWeek = mdayItems.get(3) + " " + displayWeek;
                }
                if (typeString.charAt(4) == '1') {
                    displayWeek = mdayItems.get(2) + " " + displayWeek;
                }
                if (typeString.charAt(5) == '1') {
                    displayWeek = mdayItems.get(1) + " " + displayWeek;
                }
                if (typeString.charAt(6) == '1') {
                    displayWeek = mdayItems.get(0) + " " + displayWeek;
                }
                tvSetWeek.setText(displayWeek);
            }
            // An exact all-ones or all-zeros pattern overwrites the built label with the single
            // words "everyday" or "never".
            if (typeString.equals("1111111")) {
                tvSetWeek.setText(getString(R.string.everyday));
            }
            if (typeString.equals("0000000")) {
                tvSetWeek.setText(getString(R.string.never));
            }
        }
    }

    @Override
    protected void initDatas() {
        if (!fromAdd) {
            WhatieApplication.getInstance().getmSceneDeviceVoAll().addAll(mSceneVo.getSceneDeviceVos());
        }
        mAdapter = new BaseRecyclerAdapter<SceneDeviceVo>(mContext, WhatieApplication.getInstance().getmSceneDeviceVoAll()) {

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SceneDeviceVo item) {
                Log.d(TAG, "bindData:             dps" + item.getDps());
                if (item.getDpsMap().containsKey("1")) {
                    // The "1" value is cast to Boolean, so any other stored type throws a
                    // ClassCastException. Its status is shown as text and the icon is hidden.
                    if ((Boolean) item.getDpsMap().get("1")) {
                        holder.setVisibility(R.id.tv_scene_device_status, View.VISIBLE);
                        holder.setText(R.id.tv_scene_device_status, getResources().getString(R.string.device_on));
                        holder.setVisibility(R.id.iv_scene_device_status, View.GONE);
                    } else {
                        holder.setVisibility(R.id.tv_scene_device_status, View.VISIBLE);
                        holder.setText(R.id.tv_scene_device_status, getResources().getString(R.string.device_off));
                        holder.setVisibility(R.id.iv_scene_device_status, View.GONE);
                    }
                    holder.setClickListener(R.id.ll_scene_device_normal_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ScenePlugSwitchActivity.class);
                            Log.d(TAG, "onClick: " + "item.getDpsMap().get(1)" + item.getDpsMap().get("1"));
                            intent.setAction("editSceneDevice");
                            // Only the row position is passed to the edit screen, not the item
                            // itself.
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                } else if (item.getDpsMap().containsKey("lightMode")) {
                    // The lightMode value is cast to Integer. Values 1, 2 and 5 show a status
                    // icon, and 4 shows on/off text instead. Any other value changes neither view.
                    switch ((Integer) item.getDpsMap().get("lightMode")) {
                        case 1:
                            holder.setVisibility(R.id.tv_scene_device_status, View.GONE);
                            holder.setVisibility(R.id.iv_scene_device_status, View.VISIBLE);
                            holder.setImageResource(R.id.iv_scene_device_status, R.drawable.scene_device_status_l);
                            break;
                        case 2:
                            holder.setVisibility(R.id.tv_scene_device_status, View.GONE);
                            holder.setVisibility(R.id.iv_scene_device_status, View.VISIBLE);
                            holder.setImageResource(R.id.iv_scene_device_status, R.drawable.scene_device_status_rgb);
                            break;
                        case 4:
                            holder.setVisibility(R.id.tv_scene_device_status, View.VISIBLE);
                            holder.setVisibility(R.id.iv_scene_device_status, View.GONE);
                            // Here "status" is a String: Boolean.valueOf returns true only for
                            // "true" in any case, so null or any other text shows "off".
                            if (Boolean.valueOf((String) item.getDpsMap().get("status"))) {
                                holder.setText(R.id.tv_scene_device_status, getResources().getString(R.string.device_on));
                            } else {
                                holder.setText(R.id.tv_scene_device_status, getResources().getString(R.string.device_off));
                            }
                            break;
                        case 5:
                            holder.setVisibility(R.id.tv_scene_device_status, View.GONE);
                            holder.setVisibility(R.id.iv_scene_device_status, View.VISIBLE);
                            holder.setImageResource(R.id.iv_scene_device_status, R.drawable.scene_device_status_flow);
                            break;
                        default:
                            break;
                    }
                    holder.setClickListener(R.id.ll_scene_device_normal_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Monochrome lights open the light screen with their own action; all
                            // other light types use "editSceneDevice".
                            if ("MonochromeLight".equals(item.getProductTypeName())) {
                                Intent intent = new Intent(mContext, SceneLightFunctionsActivity.class);
                                intent.setAction("editMonoLight");
                                intent.putExtra("position", position);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, SceneLightFunctionsActivity.class);
                                intent.setAction("editSceneDevice");
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        }
                    });
                } else if (item.getDpsMap().containsKey("stripsMode")) {
                    // Strip rows read their on/off state from "stripsStatus", cast to Boolean, not
                    // from the "stripsMode" key that selected this branch.
                    if ((Boolean) item.getDpsMap().get("stripsStatus")) {
                        holder.setVisibility(R.id.tv_scene_device_status, View.VISIBLE);
                        holder.setText(R.id.tv_scene_device_status, getResources().getString(R.string.device_on));
                        holder.setVisibility(R.id.iv_scene_device_status, View.GONE);
                    } else {
                        holder.setVisibility(R.id.tv_scene_device_status, View.VISIBLE);
                        holder.setText(R.id.tv_scene_device_status, getResources().getString(R.string.device_off));
                        holder.setVisibility(R.id.iv_scene_device_status, View.GONE);
                    }
                    holder.setClickListener(R.id.ll_scene_device_normal_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ScenePlugSwitchActivity.class);
                            intent.setAction("editStrip");
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
                holder.saveImageCache(R.id.iv_scene_device_normal_icon, item.getDevice().getProduct().getPictureThumb().getPath());
                holder.setText(R.id.tv_scene_device_normal_name, item.getDevice().getName());
                int deviceId = item.getDevice().getId();
                // The room and online line is set only when the local device database knows this
                // id; otherwise that text is not touched.
                if (DeviceDaoOpe.queryDeviceVoById(mContext, deviceId) != null) {
                    String roomName = DeviceDaoOpe.queryDeviceVoById(mContext, deviceId).getRoomName();
                    // A device counts as online when the server reports "Online" and the network
                    // and MQTT link are both up, or when its devId has an entry in the linked-TCP
                    // map, whatever the other checks say.
                    if ((item.getDevice().getStatus().equals("Online") && NetworkUtils.isAvailable(mContext) && EHome.getInstance().isMqttOn()) || EHome.getLinkedTcp().containsKey(item.getDevice().getDevId())) {
                        holder.setText(R.id.tv_scene_device_normal_status, roomName + "/" + getString(R.string.device_online));
                    } else {
                        holder.setText(R.id.tv_scene_device_normal_status, roomName + "/" + getString(R.string.device_offline));
                    }
                }
                // A long press opens the bottom delete popup for this position; returning true
                // consumes the press.
                holder.setLongClickListener(R.id.ll_scene_device_normal_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteWindow(position);
                        return true;
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_scene_device;
            }
        };
        xrvSceneDevice.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dims or restores the whole activity window: 0.4 while the popup is shown and 1.0 after.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showDeleteWindow(final int position) {
        // The view and popup are built once per showing, because onDismiss nulls the popup and the
        // next long press inflates a new one.
        if (changeDeviceWindow == null) {
            changeDeviceView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_change_delete_room, null);
            changeDeviceWindow = new PopupWindow(
                    changeDeviceView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setBackgroundAlpha(0.4F);
        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        // Focusable plus outside-touchable lets a tap outside the popup or a back press dismiss
        // it, which also fires the dismiss listener.
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);
        changeDeviceWindow.showAtLocation((View) findViewById(R.id.ll_act_scene_add), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Each dismissal, however it happens, restores full brightness and drops the popup
        // reference.
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1.0F);
                changeDeviceWindow = null;
            }
        });
        // Returning false lets every touch go on to the popup's own views.
        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView tvChanageDeviceName = ((TextView) changeDeviceView.findViewById(R.id.tv_select_device_change_name));
        // The rename entry of this shared layout is hidden, leaving only delete and cancel.
        tvChanageDeviceName.setVisibility(View.GONE);
        TextView tvDeleteDevice = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_delete);
        tvDeleteDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the confirm dialog opens so the two never show at the
                // same time.
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1.0F);
                showExitConfirmDialog(position);
            }
        });
        TextView tvChangeCancel = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_cancel);
        tvChangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1.0F);
            }
        });
    }

    private void showExitConfirmDialog(final int position) {
        // Closes any earlier dialog so only one confirm dialog is ever showing.
        if (mConfirmExitDialog != null) {
            mConfirmExitDialog.dismiss();
            mConfirmExitDialog = null;
        }
        mConfirmExitDialog = new MaterialDialog(mContext);
        mConfirmExitDialog.setTitle(getString(R.string.device_delete_title))
                .setMessage(getString(R.string.scene_delete_device_content))
                .setPositiveButton(getString(R.string.confirm_device_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmExitDialog.dismiss();
                        // Removes by the position captured when the row was bound, then redraws
                        // from the shared list.
                        WhatieApplication.getInstance().getmSceneDeviceVoAll().remove(position);
                        Log.d(TAG, "onClick:  " + "WhatieApplication.getInstance().getmSceneDeviceVoAll()" + WhatieApplication.getInstance().getmSceneDeviceVoAll().size());
                        mAdapter.notifyDataSetChanged();
                        // Once the last device is removed, the form shows the same empty-state
                        // layout as onResume.
                        if (WhatieApplication.getInstance().getmSceneDeviceVoAll().size() == 0) {
                            ivAddDeviceRight.setVisibility(View.INVISIBLE);
                            flAddDevice.setVisibility(View.VISIBLE);
                            xrvSceneDevice.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.download_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmExitDialog.dismiss();
                    }
                }).show();
    }

    @OnClick({R.id.ll_title_left, R.id.tv_title_right, R.id.fl_scene_item_add_device, R.id.fl_scene_item_add_time, R.id.fl_scene_item_time, R.id.iv_scene_add_device_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Required fields: a manual add needs only a name. A manual edit or any timed
                // scene needs a name and a non-null time, and blank names after trimming are
                // rejected.
                if (isManual) {
                    if (fromAdd) {
                        if (etSetName.getText().toString().trim().equals("")) {
                            ToastUtil.showShort(mContext, R.string.scene_name_empty_notice);
                        } else {
                            addScene();
                        }
                    } else if (finishTime == null || etSetName.getText().toString().trim().equals("")) {
                        ToastUtil.showShort(mContext, R.string.scene_name_empty_notice);
                    } else {
                        editScene();
                    }
                } else {
                    if (fromAdd) {
                        if (finishTime == null || etSetName.getText().toString().trim().equals("")) {
                            ToastUtil.showShort(mContext, R.string.scene_name_or_time_empty_notice);
                        } else {
                            addScene();
                        }
                    } else if (finishTime == null || etSetName.getText().toString().trim().equals("")) {
                        ToastUtil.showShort(mContext, R.string.scene_name_or_time_empty_notice);
                    } else {
                        editScene();
                    }
                }
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.fl_scene_item_add_device:
                // Opened without a result; chosen devices reach this screen through the shared
                // list, which onResume re-reads.
                startActivity(new Intent(mContext, SceneDeviceSelectActivity.class));
                break;
            case R.id.fl_scene_item_add_time:
                // Opens the picker for a first time, and its result comes back as
                // REQUEST_SET_TIME.
                Intent intentWithTime = new Intent(this, TimeSetActivity.class);
                intentWithTime.setAction(FROM_ADD_SCENE);
                startActivityForResult(intentWithTime, REQUEST_SET_TIME);
                break;
            case R.id.fl_scene_item_time:
                // Opens the picker with the current pattern and time so it can start from them,
                // and its result comes back as REQUEST_EDIT_TIME.
                Intent intent2 = new Intent(mContext, TimeSetActivity.class);
                intent2.putExtra("timerType", timerType);
                intent2.putExtra("finishTime", finishTimeApp);
                intent2.setAction(SCENE_EDIT_TIME);
                startActivityForResult(intent2, REQUEST_EDIT_TIME);
                break;
            case R.id.iv_scene_add_device_right:
                startActivity(new Intent(mContext, SceneDeviceSelectActivity.class));
                break;
        }
    }

    /**
     * Saves an edited scene. It sends the existing scene-device ids alongside the device ids and
     * dps strings, so each entry is tied to its stored record.
     */
    private void editScene() {
        // Disabled for the length of a save so repeated taps cannot start a second request. Every
        // failure path turns it back on.
        tvTitleRight.setClickable(false);
        if (!isManual) {
            // A scene with no devices is refused before any request is sent.
            if (WhatieApplication.getInstance().getmSceneDeviceVoAll().size() == 0) {
                Log.d(TAG, "addScene: " + "---------------------------------------");
                ToastUtil.showShort(mContext, R.string.scene_toast_no_action);
                tvTitleRight.setClickable(true);
            } else {
                // The three arrays are sized to the list and filled in list order, so entry i of
                // each belongs to the same device.
                deviceIds = new int[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                dps = new String[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                sceneDeviceIds = new int[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                for (int i = 0; i < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); i++) {
                    deviceIds[i] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(i).getDevice().getId();
                }
                for (int x = 0; x < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); x++) {
                    dps[x] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(x).getDps();
                }
                for (int y = 0; y < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); y++) {
                    sceneDeviceIds[y] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(y).getSceneDeviceId();
                }
                Log.d(TAG, "addScene: " + "============================");
                // The timed update also sends the time and the day pattern.
                EHomeInterface.getINSTANCE().updateScene(mContext, sceneId, etSetName.getText().toString().trim(), finishTime, timerType, deviceIds, dps, sceneDeviceIds, new BaseCallback() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // A body that reports success closes the screen. A body that reports
                        // failure maps its code to a message. A null body shows a network error
                        // with the HTTP status code appended.
                        if (response.body() != null && response.body().isSuccess()) {
                            tvTitleRight.setClickable(true);
                            ToastUtil.showShort(mContext, R.string.scene_toast_edit_success);
                            finish();
                        } else {
                            tvTitleRight.setClickable(true);
                            if (response.body() != null) {
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        tvTitleRight.setClickable(true);
                        if (response.body() != null) {
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                        }
                    }
                });
            }
        } else {
            if (WhatieApplication.getInstance().getmSceneDeviceVoAll().size() == 0) {
                Log.d(TAG, "addScene: " + "---------------------------------------");
                ToastUtil.showShort(mContext, R.string.scene_toast_no_action);
                tvTitleRight.setClickable(true);
            } else {
                deviceIds = new int[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                dps = new String[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                sceneDeviceIds = new int[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                for (int i = 0; i < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); i++) {
                    deviceIds[i] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(i).getDevice().getId();
                }
                for (int x = 0; x < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); x++) {
                    dps[x] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(x).getDps();
                }
                for (int y = 0; y < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); y++) {
                    sceneDeviceIds[y] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(y).getSceneDeviceId();
                }
                Log.d(TAG, "addScene: " + "============================");
                // The manual update sends no time or day pattern.
                EHomeInterface.getINSTANCE().updateSceneManual(mContext, sceneId, etSetName.getText().toString().trim(), deviceIds, dps, sceneDeviceIds, new BaseCallback() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            if (null != tvTitleRight) {
                                tvTitleRight.setClickable(true);
                            }
                            ToastUtil.showShort(mContext, R.string.scene_toast_edit_success);
                            finish();
                        } else {
                            tvTitleRight.setClickable(true);
                            if (response.body() != null) {
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        tvTitleRight.setClickable(true);
                        if (response.body() != null) {
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates a new scene. There is no scene-device id array because no records exist yet. The
     * home id comes from shared preferences and is -1 when none is stored.
     */
    private void addScene() {
        tvTitleRight.setClickable(false);
        if (isManual) {
            // A null or empty shared list is refused before any request is sent.
            if (WhatieApplication.getInstance().getmSceneDeviceVoAll() == null || WhatieApplication.getInstance().getmSceneDeviceVoAll().size() == 0) {
                Log.d(TAG, "addScene: " + "---------------------------------------");
                ToastUtil.showShort(mContext, R.string.scene_toast_no_action);
                tvTitleRight.setClickable(true);
            } else {
                deviceIds = new int[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                dps = new String[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                for (int i = 0; i < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); i++) {
                    deviceIds[i] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(i).getDevice().getId();
                }
                for (int x = 0; x < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); x++) {
                    dps[x] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(x).getDps();
                }
                Log.d(TAG, "addScene: " + "============================");
                // A manual add still sends timerType, which stays at its "0000000" default because
                // the time section is hidden.
                EHomeInterface.getINSTANCE().addSceneManual(mContext, etSetName.getText().toString().trim(), (int) SharedPreferenceUtils.get(mContext, "homeId", -1), timerType, deviceIds, dps, new BaseCallback() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            ToastUtil.showShort(mContext, R.string.scene_toast_add_success);
                            finish();
                        } else {
                            tvTitleRight.setClickable(true);
                            if (response.body() != null) {
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        tvTitleRight.setClickable(true);
                        if (response.body() != null) {
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                        }
                    }
                });
            }
        } else {
            if (WhatieApplication.getInstance().getmSceneDeviceVoAll() == null || WhatieApplication.getInstance().getmSceneDeviceVoAll().size() == 0) {
                Log.d(TAG, "addScene: " + "---------------------------------------");
                ToastUtil.showShort(mContext, R.string.scene_toast_no_action);
                tvTitleRight.setClickable(true);
            } else {
                deviceIds = new int[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                dps = new String[WhatieApplication.getInstance().getmSceneDeviceVoAll().size()];
                for (int i = 0; i < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); i++) {
                    deviceIds[i] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(i).getDevice().getId();
                }
                for (int x = 0; x < WhatieApplication.getInstance().getmSceneDeviceVoAll().size(); x++) {
                    dps[x] = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(x).getDps();
                }
                Log.d(TAG, "addScene: " + "============================");
                // The timed add sends the picked time and day pattern; onViewClicked has already
                // ensured the time is not null.
                EHomeInterface.getINSTANCE().addScene(mContext, etSetName.getText().toString().trim(), (int) SharedPreferenceUtils.get(mContext, "homeId", -1), finishTime, timerType, deviceIds, dps, new BaseCallback() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            tvTitleRight.setClickable(true);
                            ToastUtil.showShort(mContext, R.string.scene_toast_add_success);
                            finish();
                        } else {
                            tvTitleRight.setClickable(true);
                            if (response.body() != null) {
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        tvTitleRight.setClickable(true);
                        if (response.body() != null) {
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                if (hideKeyboard(v.getWindowToken())) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Tests whether a touch falls outside the focused EditText's window bounds, with the edges
     * counted as outside. Example: a field at (40, 200) sized 600 by 100 spans x 40 to 640 and y
     * 200 to 300, so a touch at (300, 500) is outside and returns true. A null or non-EditText
     * view returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Clears focus from the name field and asks the input method to hide the keyboard. It returns
     * the input method's answer, or false when there is no window token.
     */
    private boolean hideKeyboard(IBinder token) {
        if (token != null) {
            etSetName.clearFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * 已添加的设备的列表的条目类型
     */
    //普通的设备
    private final int DEVICE_CONTENT_NORMAL = 4;
    // 联网失败的设备
    private final int DEVICE_CONTENT_FAILED = 5;

    @Override
    protected int getContentViewId() {
        return R.layout.act_scene_add;
    }
}
