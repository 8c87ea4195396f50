/*
 * Lets the user name a newly paired device and choose its home and room, or move an existing
 * device to another room, depending on whether the launching intent's action is "add device" or
 * "edit device". initViews fills the home and room labels and the homeId and roomId fields from
 * the local database. A later intent delivered to onNewIntent replaces that selection. The confirm
 * button then calls getStarted or changeDeviceRoom on EHomeInterface, and either one opens
 * MainActivity on success. On failure, either one shows a toast from the server code, or a network
 * error with the HTTP status when there is no body.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.Device;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.database.db.DataBaseUtil;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.database.db.HomeDaoOpe;
import com.norrivan.smart.database.db.RoomDaoOpe;
import com.norrivan.smart.database.entity.HomeDB;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.profile.HomeManageActivity;
import com.norrivan.smart.widget.ToastUtil;

/**
 * 使用带标题的activity
 * <p>
 *     设备创建,和编辑 都使用该类, 通过Action 标分
 * <p>
 */
public class DeviceLocateActivity extends BaseActivity {

    private static final String TAG = "DeviceLocateActivity";

    private static final int REQUEST_NAME = 1;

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

    @BindView(R.id.et_started_name)
    EditText etStartedName;
    @BindView(R.id.tv_get_started_button)
    TextView tvGetStartedButton;
    @BindView(R.id.tv_device_started_room)
    TextView tvDeviceStartedRoom;
    @BindView(R.id.tv_device_started_home)
    TextView tvDeviceStartedHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_choice_device_home)
    RelativeLayout rlChoiceDeviceHome;

    private String deviceName;   // 命名窗口传下来的数据
    private String devId;//the ref key of the device

    private Device mDevice;//Edit
    @BindView(R.id.tv_started_name_title)
    TextView tvStartedNameTitle;
    private int deviceId;   // for edit, 修改设备房间信息
    /**
     * -1 means no home is known; getStarted checks this to choose between the call with a location
     * and the one without.
     */
    private int homeId = -1;
    /**
     * -1 means no room is known; besides steering getStarted, it makes changeDeviceRoom send
     * nothing at all.
     */
    private int roomId = -1;

    private Intent mIntent;

    @Override
    protected int getContentViewId() {
        // Both modes share this layout; initViews hides or relabels parts of it per mode.
        return R.layout.act_device_started;
    }

    @Override
    protected void initDatas() {


    }

    @Override
    protected void initViews() {

        // The launching intent must carry an action, since equals is called on it; any action
        // other than the two handled strings leaves the labels and ids unset.
        if (getIntent().getAction().equals("add device")) {
            // Hiding the back control here, together with onBackPressed ignoring the back key in
            // this mode, leaves confirm as the only way off the screen.
            llTitleLeft.setVisibility(View.GONE);
            // The default home is the one stored under "homeId" in shared preferences, or -1 when
            // nothing is stored.
            homeId = (int) SharedPreferenceUtils.get(mContext, "homeId", -1);
            HomeDB homeDB = HomeDaoOpe.queryHomeDBById(mContext, homeId);
            // The room defaults to the first room of that home. Without such a home or room, the
            // room stays -1 and the call without location is used.
            if (homeDB != null && homeDB.getRoomDBs() != null && !homeDB.getRoomDBs().isEmpty()) {
                roomId = DataBaseUtil.roomDBToRoomVo(homeDB.getRoomDBs().get(0)).getRoom().getId();
                tvDeviceStartedHome.setText(DataBaseUtil.homeDBToHome(homeDB).getName());
                tvDeviceStartedRoom.setText(RoomDaoOpe.queryRoomVoById(mContext, roomId).getRoom().getName());
            }
            tvTitle.setText(getString(R.string.device_started_title));
            // The name field starts with the passed name, but getStarted sends whatever trimmed
            // text the field holds at click time.
            devId = getIntent().getStringExtra("devId");
            deviceName = getIntent().getStringExtra("deviceName");
            etStartedName.setText(deviceName);
            mIntent = getIntent();


        } else if (getIntent().getAction().equals("edit device")) {
            tvGetStartedButton.setText(R.string.confirm);
            tvStartedNameTitle.setVisibility(View.GONE);
            etStartedName.setVisibility(View.GONE);
            // Edit mode needs a Serializable "device" extra; its id is the key for reading the
            // current home and room from the local device table.
            mDevice = (Device) getIntent().getSerializableExtra("device");
            deviceId = mDevice.getId();
            homeId = DeviceDaoOpe.queryDeviceVoById(mContext, deviceId).getHomeId();
            HomeDB homeDB = HomeDaoOpe.queryHomeDBById(mContext, homeId);
            roomId = DeviceDaoOpe.queryDeviceVoById(mContext, deviceId).getRoomId();
            // Unlike add mode, homeDB and the room lookup are not null-checked, so the device, its
            // home and its room must already exist locally.
            tvDeviceStartedHome.setText(DataBaseUtil.homeDBToHome(homeDB).getName());
            tvDeviceStartedRoom.setText(RoomDaoOpe.queryRoomVoById(mContext, roomId).getRoom().getName());
            tvTitle.setText(getString(R.string.device_settings_edit));
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: " + intent.getStringExtra("homeName"));
        tvDeviceStartedHome.setText(intent.getStringExtra("homeName"));
        tvDeviceStartedRoom.setText(intent.getStringExtra("roomName"));
        // A missing extra gives -1, so in add mode the call without a location is chosen, and in
        // edit mode confirm then does nothing.
        homeId = intent.getIntExtra("homeId", -1);
        roomId = intent.getIntExtra("roomId", -1);
    }

    @OnClick({R.id.ll_title_left, R.id.tv_get_started_button, R.id.rl_choice_device_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_get_started_button:
                // The same button means "get started" in add mode and "confirm" in edit mode,
                // dispatched on the action read once more from the intent.
                if (getIntent().getAction().equals("add device")) {
                    getStarted();
                } else if (getIntent().getAction().equals("edit device")) {
                    changeDeviceRoom();
                }
                break;
            case R.id.rl_choice_device_home:
                // No result is requested; the labels and ids change only when an intent reaches
                // onNewIntent.
                Intent intentHome = new Intent(this, HomeManageActivity.class);
                intentHome.setAction("DeviceLocateActivity");
                startActivity(intentHome);
                break;
        }
    }

    private void changeDeviceRoom() {
        // With no room chosen, the method returns without a request or any message to the user.
        if (roomId != -1)
            EHomeInterface.getINSTANCE().changeDeviceRoom(mContext, deviceId, roomId, new BaseCallback() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    // Success needs a non-null body whose isSuccess is true; a body with a failing
                    // code is shown through codeToStringId, and a missing body shows the network
                    // error text followed by the HTTP status, for example a 500 response gives
                    // that text plus "500".
                    if (response.body() != null && response.body().isSuccess()) {
                        ToastUtil.showShort(mContext, R.string.device_settings_edit_success);
                        // MainActivity is started without finishing this activity here.
                        startActivity(new Intent(mContext, MainActivity.class));
                    } else {
                        if (response.body() != null)
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        else
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }

                @Override
                public void onError(Response<BaseResponse> response) {
                    // The error path uses the same two-way message choice as the failed-success
                    // branch above.
                    super.onError(response);
                    if (response.body() != null)
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    else
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            });
    }

    private void getStarted() {
        // The dialog is shown before the branch, so every callback of both calls has to dismiss
        // it.
        mLoadingDialog.show();
        // Only when both ids are known is the location sent with the name; otherwise the overload
        // that takes only devId and name is used.
        if (homeId != -1 && roomId != -1) {
            EHomeInterface.getINSTANCE().getStarted(mContext, devId, etStartedName.getText().toString().trim(), homeId, roomId, new BaseCallback() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    mLoadingDialog.dismiss();
                    if (response.body() != null && response.body().isSuccess()) {
                        startActivity(new Intent(DeviceLocateActivity.this, MainActivity.class));
                    } else {
                        mLoadingDialog.dismiss();
                        if (response.body() != null)
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        else
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }

                }

                @Override
                public void onError(Response<BaseResponse> response) {
                    super.onError(response);
                    mLoadingDialog.dismiss();
                    if (response.body() != null)
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    else
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            });
        } else {
            // Reached when homeId or roomId is -1, for example when the stored home has no rooms.
            EHomeInterface.getINSTANCE().getStarted(mContext, devId, etStartedName.getText().toString().trim(), new BaseCallback() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    mLoadingDialog.dismiss();
                    if (response.body() != null && response.body().isSuccess()) {
                        startActivity(new Intent(DeviceLocateActivity.this, MainActivity.class));
                    } else {
                        if (response.body() != null)
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        else
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }

                @Override
                public void onError(Response<BaseResponse> response) {
                    super.onError(response);
                    mLoadingDialog.dismiss();
                    if (response.body() != null)
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    else
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // In add mode the back key is swallowed, so the device must be confirmed before leaving.
        if (getIntent().getAction().equals("edit device"))
            super.onBackPressed();
    }
}
