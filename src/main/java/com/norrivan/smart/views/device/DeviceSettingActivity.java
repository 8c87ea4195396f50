/*
 * Opened through actionStart with a serialized DeviceVo. initViews sets which rows show, from
 * whether the devId is in EHome's shared devId list and whether the device is the host's. Rename,
 * share and change room open other screens with the device's ids. A rename comes back through
 * onResume, which reads the device again from EHome's lists. Delete asks in a dialog, calls the
 * shared or own removal request, and on success drops the device from EHome and the local
 * database, then returns to MainActivity.
 */
package com.norrivan.smart.views.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.database.db.SharedDeviceDaoOpe;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.ShareActivity;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.ToastUtil;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Settings of one device (the "device" extra): rename, share, change room and delete. As in the
 * device list's menu, a device shared to the user can be renamed and deleted, a guest's device
 * renamed and shared, and the host's device all four.
 */
public class DeviceSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.ll_title_right) LinearLayout llTitleRight;
    @BindView(R.id.civ_device_settings_icon) CircleImageView civDeviceSettingsIcon;
    @BindView(R.id.tv_device_settings_name) TextView tvDeviceSettingsName;
    @BindView(R.id.rl_device_settings_name) RelativeLayout rlDeviceSettingsName;
    @BindView(R.id.tv_device_settings_share) TextView tvDeviceSettingsShare;
    @BindView(R.id.rl_device_settings_share) RelativeLayout rlDeviceSettingsShare;
    @BindView(R.id.tv_device_settings_change) TextView tvDeviceSettingsChange;
    @BindView(R.id.rl_device_settings_change) RelativeLayout rlDeviceSettingsChange;
    @BindView(R.id.tv_device_settings_delete_title) TextView tvDeviceSettingsDeleteTitle;
    @BindView(R.id.tv_device_delete_button) TextView tvDeviceDeleteButton;

    /**
     * At first the deserialized copy from the intent. onResume replaces it with the entry from
     * EHome's lists when it finds one there.
     */
    private DeviceVo mDeviceVo;
    /**
     * Set once in initViews. It picks both the visible rows and, in deleteDevice, which removal
     * request and which local store are used.
     */
    private boolean shared;
    private MaterialDialog mDeleteDialog;

    /**
     * The DeviceVo goes in as a Serializable extra, and initViews reads it back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, DeviceVo deviceVo) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("device", deviceVo);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_device_setting;
    }

    @Override
    protected void initViews() {
        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
        tvTitle.setText(R.string.device_settings_title);
        shared = EHome.getInstance().getmSharedDevId().contains(mDeviceVo.getDevice().getDevId());
        rlDeviceSettingsShare.setVisibility(shared ? View.GONE : View.VISIBLE);
        // Examples: if shared is true, share and change room are hidden and delete shows. If
        // shared is false and isHost is false, share shows while change room and delete are
        // hidden. If shared is false and isHost is true, all rows show.
        rlDeviceSettingsChange.setVisibility(!shared && mDeviceVo.isHost() ? View.VISIBLE : View.GONE);
        int delete = shared || mDeviceVo.isHost() ? View.VISIBLE : View.GONE;
        tvDeviceSettingsDeleteTitle.setVisibility(delete);
        tvDeviceDeleteButton.setVisibility(delete);
        // The room name comes from the intent's copy and is not refreshed in onResume, unlike the
        // name.
        tvDeviceSettingsChange.setText(mDeviceVo.getRoomName());
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * The name is read again from the SDK's lists on every resume, so a rename shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String devId = mDeviceVo.getDevice().getDevId();
        // The position found in getmDevId is used as an index into getmDeviceVos, and likewise for
        // the shared lists, so each pair must keep the same order. If the devId is in neither
        // list, the previous DeviceVo is kept.
        int index = EHome.getInstance().getmDevId().indexOf(devId);
        if (index != -1) {
            mDeviceVo = EHome.getInstance().getmDeviceVos().get(index);
        } else if ((index = EHome.getInstance().getmSharedDevId().indexOf(devId)) != -1) {
            mDeviceVo = EHome.getInstance().getmSharedDeviceVos().get(index);
        }
        tvDeviceSettingsName.setText(mDeviceVo.getDevice().getName());
    }

    @OnClick({R.id.ll_title_left, R.id.rl_device_settings_name, R.id.rl_device_settings_share,
            R.id.rl_device_settings_change, R.id.tv_device_delete_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_device_settings_name:
                Intent intent = new Intent(mContext, ChangeDeviceNameActivity.class);
                // Rename is keyed by the string devId, while share below passes the numeric id.
                intent.putExtra("devId", mDeviceVo.getDevice().getDevId());
                intent.putExtra("deviceName", mDeviceVo.getDevice().getName());
                startActivity(intent);
                break;
            case R.id.rl_device_settings_share:
                Intent share = new Intent(mContext, ShareActivity.class);
                share.putExtra("deviceId", mDeviceVo.getDevice().getId());
                // 2 is ShareActivity.USAGE_SHARE_DEVICE, so the QR code carries this deviceId and
                // the signed-in user as owner.
                share.putExtra("QRCode_usage", 2);
                startActivity(share);
                break;
            case R.id.rl_device_settings_change:
                // The "from_change_room" string chooses DeviceStartActivity's mode. The device's
                // devId, name and current room go with it.
                DeviceStartActivity.actionStart(mContext, "from_change_room", mDeviceVo.getDevice().getDevId(),
                        mDeviceVo.getDevice().getName(), mDeviceVo.getRoomName());
                break;
            case R.id.tv_device_delete_button:
                // A new dialog is built on each tap and kept in the field so the two button
                // listeners can dismiss it.
                mDeleteDialog = new MaterialDialog(mContext);
                mDeleteDialog.setTitle(getString(R.string.device_delete_title))
                        .setMessage(mDeviceVo.getDevice().getName())
                        .setPositiveButton(getString(R.string.dialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDeleteDialog.dismiss();
                                // The dialog closes first; the request then runs with no
                                // confirmation left on screen.
                                deleteDevice();
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDeleteDialog.dismiss();
                            }
                        });
                mDeleteDialog.show();
                break;
        }
    }

    /**
     * The server removes the device by its numeric id; memory and the database by its devId.
     */
    private void deleteDevice() {
        final String devId = mDeviceVo.getDevice().getDevId();
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Local removal takes the same shared or own branch as the request at the end,
                    // so memory and the database lose the entry in the store it came from.
                    if (shared) {
                        EHome.getInstance().removeSharedDevice(devId);
                        SharedDeviceDaoOpe.deleteDeviceByDevId(mContext, devId);
                    } else {
                        EHome.getInstance().removeDevice(devId);
                        DeviceDaoOpe.deleteDeviceByDevId(mContext, devId);
                    }
                    ToastUtil.showShort(mContext, R.string.device_detail_delete);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // CLEAR_TOP brings back the MainActivity already on the stack and closes the
                    // activities above it. finish also ends this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    // No body: the network error text is shown with the response code appended,
                    // and the device is kept.
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        };
        // Both requests take the numeric id. A shared device is removed from the user's shares
        // rather than deleted as the user's own device.
        if (shared) {
            EHomeInterface.getINSTANCE().removeSharedDevice(mContext, mDeviceVo.getDevice().getId(), callback);
        } else {
            EHomeInterface.getINSTANCE().removeDevice(mContext, mDeviceVo.getDevice().getId(), callback);
        }
    }
}
