/*
 * Confirms a newly added device's name and, in some flows, its room, then sends the rename to the
 * matching SDK and opens MainActivity. The intent action set by actionStart picks the flow:
 * "from_whatie" and "from_change_room" show a room tag list, while "from_tuya" hides it and only
 * renames. For the two room flows, initDatas fills the tag adapter that initViews creates.
 * roomName comes from the intent, from initDatas' default or from a tag selection, and is read
 * when Next is tapped. A delayed runnable closes the loading dialog if no callback has closed it
 * first, and touches outside the name field hide the keyboard.
 */
package com.norrivan.smart.views.device;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.TagAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.database.db.RoomDaoOpe;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.widget.FlowTag.FlowTagLayout;
import com.norrivan.smart.widget.FlowTag.OnTagSelectListener;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceStartActivity extends BaseActivity {
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.iv_title_right1)
    ImageView ivTitleRight1;
    @BindView(R.id.ll_title_right1)
    LinearLayout llTitleRight1;
    @BindView(R.id.iv_title_right0)
    ImageView ivTitleRight0;
    @BindView(R.id.ll_title_right0)
    LinearLayout llTitleRight0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.et_start_device_name)
    EditText etStartDeviceName;
    @BindView(R.id.ftl_start_room_tags)
    FlowTagLayout ftlStartRoomTags;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private static final String TAG = "DeviceStartActivity";
    /**
     * Created only in the two room flows, so it stays null in the "from_tuya" flow, where the tag
     * layout is hidden.
     */
    private TagAdapter<String> mTagAdapter;
    /**
     * A null value at Next time means only the device name is sent, with no room.
     */
    private String roomName;
    private List<String> mRoomList = new ArrayList<>();
    private String devId;
    /**
     * Created with no explicit looper, so it posts to the looper of the thread that builds the
     * activity.
     */
    private Handler dismissHandler = new Handler();
    /**
     * Fallback that closes the loading dialog if no response callback has closed it before the
     * delay expires.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_device_started_revision;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.device_add_success);
        Log.d(TAG, "initViews: =============1");
        // This check is a separate if rather than part of the chain below, so a "from_whatie"
        // action also falls through to the next checks and matches neither of them.
        if (getIntent().getAction().equals("from_whatie")) {
            llTitleLeft.setVisibility(View.GONE);
            tvTitle.setText(R.string.connect);
            mTagAdapter = new TagAdapter<>(mContext);
            ftlStartRoomTags.setTagCheckedMode(1);
            ftlStartRoomTags.setAdapter(mTagAdapter);
        }
        if (getIntent().getAction().equals("from_change_room")) {
            tvTitle.setText(R.string.change_room);
            // Only the five-argument actionStart overload supplies this extra; the current room is
            // later sorted to the front of the list.
            roomName = getIntent().getStringExtra("roomName");
            mTagAdapter = new TagAdapter<>(mContext);
            ftlStartRoomTags.setTagCheckedMode(1);
            ftlStartRoomTags.setAdapter(mTagAdapter);
        } else if (getIntent().getAction().equals("from_tuya")) {
            tvTitle.setText(R.string.connect);
            ftlStartRoomTags.setVisibility(View.GONE);
        }
        // Both extras are read for every flow; the name prefills the editable field that Next
        // later trims and sends.
        devId = getIntent().getStringExtra("devId");
        etStartDeviceName.setText(getIntent().getStringExtra("deviceName"));
        Log.d(TAG, "initViews: " + getIntent().getStringExtra("deviceName"));
        Log.d(TAG, "initViews: =============2");
    }

    /**
     * Starts the screen without a room extra, so roomName begins as null until initDatas or a tag
     * selection sets it.
     */
    public static void actionStart(Context context, String action, String devId, String deviceName) {
        Intent intent = new Intent(context, DeviceStartActivity.class);
        intent.setAction(action);
        intent.putExtra("devId", devId);
        intent.putExtra("deviceName", deviceName);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String action, String devId, String deviceName, String roomName) {
        Intent intent = new Intent(context, DeviceStartActivity.class);
        intent.setAction(action);
        intent.putExtra("devId", devId);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        Log.d(TAG, "initEvents: ==================1");
        // Only the first selected index is used. An empty or null selection keeps the previous
        // roomName, so deselecting every tag does not clear it.
        ftlStartRoomTags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    roomName = (String) parent.getAdapter().getItem(selectedList.get(0));
                    Log.d(TAG, "onItemSelect: " + parent.getAdapter().getItem(selectedList.get(0)));
                }
            }
        });
        Log.d(TAG, "initEvents: ==================2");
    }

    @Override
    public void onBackPressed() {
        // Back only works in the change-room flow; in the other flows the press is ignored, and
        // the user leaves through Next or, outside "from_whatie", through the title-left button.
        if (getIntent().getAction().equals("from_change_room")) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initDatas() {
        Log.d(TAG, "initDatas: =======================1");
        if (getIntent().getAction().equals("from_whatie")) {
            // Room names come from the local database first. For the host account, the four
            // default rooms are then appended if they are missing. For example, a database list of
            // only the kitchen becomes kitchen, study, living room, restaurant.
            mRoomList.addAll(RoomDaoOpe.queryRoomNames(mContext));
            if (WhatieApplication.getInstance().isHost()) {
                if (!mRoomList.contains(getResources().getString(R.string.study))) {
                    mRoomList.add(getResources().getString(R.string.study));
                }
                if (!mRoomList.contains(getResources().getString(R.string.living_room))) {
                    mRoomList.add(getResources().getString(R.string.living_room));
                }
                if (!mRoomList.contains(getResources().getString(R.string.kitchen))) {
                    mRoomList.add(getResources().getString(R.string.kitchen));
                }
                if (!mRoomList.contains(getResources().getString(R.string.restaurant))) {
                    mRoomList.add(getResources().getString(R.string.restaurant));
                }
            }
            // Defaults the choice to the first room so Next sends a room even without a tap; an
            // empty list leaves it null, which makes Next send only the name.
            roomName = mRoomList.isEmpty() ? null : mRoomList.get(0);
            mTagAdapter.clearAndAddAll(mRoomList);
        } else if (getIntent().getAction().equals("from_change_room")) {
            // Builds the same list as the "from_whatie" branch, but keeps the room passed in the
            // intent instead of defaulting to the first one.
            mRoomList.addAll(RoomDaoOpe.queryRoomNames(mContext));
            if (WhatieApplication.getInstance().isHost()) {
                if (!mRoomList.contains(getResources().getString(R.string.study))) {
                    mRoomList.add(getResources().getString(R.string.study));
                }
                if (!mRoomList.contains(getResources().getString(R.string.living_room))) {
                    mRoomList.add(getResources().getString(R.string.living_room));
                }
                if (!mRoomList.contains(getResources().getString(R.string.kitchen))) {
                    mRoomList.add(getResources().getString(R.string.kitchen));
                }
                if (!mRoomList.contains(getResources().getString(R.string.restaurant))) {
                    mRoomList.add(getResources().getString(R.string.restaurant));
                }
            }
            // Move the current room to the front of the list
            Collections.sort(mRoomList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (o1.equals(roomName) && !o2.equals(roomName)) {
                        return -1;
                    } else if (!o1.equals(roomName) && o2.equals(roomName)) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            mTagAdapter.clearAndAddAll(mRoomList);
        }
        Log.d(TAG, "initDatas: =======================2");
    }

    /**
     * Clicks on the name field and the tag layout are bound, but their cases do nothing.
     */
    @OnClick({R.id.ll_title_left, R.id.et_start_device_name, R.id.ftl_start_room_tags, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.et_start_device_name:
                break;
            case R.id.ftl_start_room_tags:
                break;
            case R.id.tv_next:
                if (getIntent().getAction().equals("from_whatie") || getIntent().getAction().equals("from_change_room")) {
                    // The dialog is shown before the request, and the fallback runnable is
                    // scheduled to close it after 3000 ms if no response arrives.
                    mLoadingDialog.show();
                    dismissHandler.postDelayed(dismissRunnable, 3000);
                    BaseCallback callback = new BaseCallback() {
                        @Override
                        public void onSuccess(Response<BaseResponse> response) {

                            // On success a toast is shown and MainActivity is started. This
                            // activity is not finished here, so it stays on the back stack.
                            if (response.body() != null && response.body().isSuccess()) {
                                ToastUtil.showShort(mContext, R.string.scene_toast_add_success);
                                startActivity(new Intent(DeviceStartActivity.this, MainActivity.class));
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    dismissHandler.removeCallbacks(dismissRunnable);
                                    mLoadingDialog.dismiss();
                                }
                            } else {
                                // Cancels the pending fallback before dismissing, so the runnable
                                // does not fire later against a dialog that is already closed.
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    dismissHandler.removeCallbacks(dismissRunnable);
                                    mLoadingDialog.dismiss();
                                }
                                // A response body carries a server code, which is mapped to a
                                // message string; without a body, the network error text is shown
                                // with the HTTP status code appended.
                                if (response.body() != null) {
                                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                } else {
                                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                }

                            }
                        }
                    };
                    // Without a room to offer (no home, or no rooms in it) only the name is sent.
                    // Either way the name is trimmed before sending. homeId is read with -1 as
                    // default, and the stored value must be an Integer for the cast.
                    if (roomName == null) {
                        EHomeInterface.getINSTANCE().updateDeviceName(mContext, devId, etStartDeviceName.getText().toString().trim(), callback);
                    } else {
                        EHomeInterface.getINSTANCE().updateDeviceByRoomName(mContext, etStartDeviceName.getText().toString().trim(), devId, (int) SharedPreferenceUtils.get(mContext, "homeId", -1), roomName, callback);
                    }
                } else if (getIntent().getAction().equals("from_tuya")) {
                    mLoadingDialog.show();
                    // Renames through the TuyaHomeSdk device instance. The loading dialog is
                    // closed only inside these two callbacks.
                    TuyaHomeSdk.newDeviceInstance(devId).renameDevice(etStartDeviceName.getText().toString().trim(), new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                dismissHandler.removeCallbacks(dismissRunnable);
                                mLoadingDialog.dismiss();
                            }
                            // Shows the raw SDK error code and message joined with no separator.
                            ToastUtil.showShort(mContext, code + error);
                        }

                        @Override
                        public void onSuccess() {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                dismissHandler.removeCallbacks(dismissRunnable);
                                mLoadingDialog.dismiss();
                            }
                            startActivity(new Intent(DeviceStartActivity.this, MainActivity.class));
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still-pending fallback runnable so it does not run after the activity is
        // destroyed.
        dismissHandler.removeCallbacks(dismissRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_DOWN. The event is consumed only when the keyboard was actually
        // hidden, so that tap does not also reach the view beneath it.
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

    // True when the focused view is an EditText and the touch lies outside its bounds
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Both the view location and the event coordinates are window-relative here. The
        // comparisons are strict, so a field spanning x 20 to 320 treats a touch at exactly x 20
        // or 320 as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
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
     * Clears focus from the name field before hiding the keyboard. It returns the input method
     * manager's report of whether the keyboard was hidden, and returns false for a null token.
     */
    private boolean hideKeyboard(IBinder token) {
        if (token != null) {
            etStartDeviceName.clearFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
