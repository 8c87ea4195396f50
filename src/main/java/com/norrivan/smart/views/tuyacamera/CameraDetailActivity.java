/*
 * Drives a live camera through ICameraP2P. initDatas creates the camera object and connects. Every
 * answer comes back through a Callback that turns it into a message for mHandler, which runs on
 * the main thread and updates both the state fields and the views. The connected flag gates
 * everything that talks to the camera, and playbackMode decides whether the live preview may run.
 * Direction turns go out as device dps rather than over the P2P link. Playback first asks for the
 * month's recording days, then for one day's time slices, and plays a slice when its row is
 * tapped.
 */
package com.norrivan.smart.views.tuyacamera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.DatetimeUtil;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.profile.TuyaMessageActivity;
import com.norrivan.smart.widget.BatteryView;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor;
import com.tuya.smart.camera.middleware.CameraStrategy;
import com.tuya.smart.camera.tuyadeleagte.ICameraP2P;
import com.tuya.smart.camera.tuyadeleagte.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A camera's live view ("devId" extra): sound, clarity, talk, record, snapshot and the direction
 * pad in preview mode; the recordings of a day in playback mode. The title's right button opens
 * CameraSettingsActivity. The camera's answers come back as messages with TuyaDeviceUtil's codes.
 */
public class CameraDetailActivity extends BaseActivity {
    /**
     * Product id whose devices show the battery gauge; compared with the device bean's product id
     * in initDatas.
     */
    private static final String PIR_PRODUCT = "fUa1xfOsABeiiCLL";
    /**
     * A message this activity sends itself every second while recording, to advance the timer.
     */
    private static final int MSG_RECORD_TICK = 1;

    @BindView(R.id.tv_status_bar) TextView tvStatusBar;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.ll_title_right) LinearLayout llTitleRight;
    @BindView(R.id.iv_title_right1) ImageView ivTitleRight1;
    @BindView(R.id.ll_title_right1) LinearLayout llTitleRight1;
    @BindView(R.id.iv_title_right0) ImageView ivTitleRight0;
    @BindView(R.id.ll_title_right0) LinearLayout llTitleRight0;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rl_title_bg) RelativeLayout rlTitleBg;
    @BindView(R.id.camera_video_view) Monitor mVideoView;
    @BindView(R.id.rl_camera_tutk_video_view) RelativeLayout rlCameraTutkVideoView;
    @BindView(R.id.rl_camera_other_status) RelativeLayout rlCameraOtherStatus;
    @BindView(R.id.ll_camera_mode_tab) LinearLayout llCameraModeTab;
    @BindView(R.id.btn_camera_func_alert) LinearLayout btnCameraFuncAlert;
    @BindView(R.id.btn_camera_func_speak) LinearLayout btnCameraFuncSpeak;
    @BindView(R.id.btn_camera_func_dialog) LinearLayout btnCameraFuncDialog;
    @BindView(R.id.btn_camera_func_record) LinearLayout btnCameraFuncRecord;
    @BindView(R.id.btn_camera_func_photo) LinearLayout btnCameraFuncPhoto;
    @BindView(R.id.btn_camera_func_direction) LinearLayout btnCameraFuncDirection;
    @BindView(R.id.iv_camera_speak) ImageView ivCameraSpeak;
    @BindView(R.id.iv_camera_dialog) ImageView ivCameraDialog;
    @BindView(R.id.iv_camera_record) ImageView ivCameraRecord;
    @BindView(R.id.tv_camera_mode_preview) TextView tvCameraModePreview;
    @BindView(R.id.underline_mode_preview) View underlineModePreview;
    @BindView(R.id.btn_camera_mode_preview) LinearLayout btnCameraModePreview;
    @BindView(R.id.tv_camera_mode_playback) TextView tvCameraModePlayback;
    @BindView(R.id.underline_mode_playback) View underlineModePlayback;
    @BindView(R.id.btn_camera_mode_playback) LinearLayout btnCameraModePlayback;
    @BindView(R.id.btn_camera_direction_back) ImageView btnCameraDirectionBack;
    @BindView(R.id.gl_camera_preview_panel) GridLayout glCameraPreviewPanel;
    @BindView(R.id.btn_direction_up) ImageView btnDirectionUp;
    @BindView(R.id.btn_direction_down) ImageView btnDirectionDown;
    @BindView(R.id.btn_direction_left) ImageView btnDirectionLeft;
    @BindView(R.id.btn_direction_right) ImageView btnDirectionRight;
    @BindView(R.id.rl_camera_direction_panel) RelativeLayout rlCameraDirectionPanel;
    @BindView(R.id.btn_camera_video_mute) ImageView btnCameraVideoMute;
    @BindView(R.id.btn_camera_video_full_screen) ImageView btnCameraVideoFullScreen;
    @BindView(R.id.btn_camera_video_quality) TextView btnCameraVideoQuality;
    @BindView(R.id.view_direction_center) View viewDirectionCenter;
    @BindView(R.id.tv_camera_record_timer) TextView tvCameraRecordTimer;
    @BindView(R.id.ll_camera_record_timer) LinearLayout llCameraRecordTimer;
    @BindView(R.id.btn_camera_playback_list) LinearLayout btnCameraPlaybackList;
    @BindView(R.id.iv_camera_playback_record) ImageView ivCameraPlaybackRecord;
    @BindView(R.id.btn_camera_playback_record) LinearLayout btnCameraPlaybackRecord;
    @BindView(R.id.iv_camera_playback_photo) ImageView ivCameraPlaybackPhoto;
    @BindView(R.id.btn_camera_playback_photo) LinearLayout btnCameraPlaybackPhoto;
    @BindView(R.id.gl_camera_playback_panel) GridLayout glCameraPlaybackPanel;
    @BindView(R.id.rv_camera_record_piece) RecyclerView rvCameraRecordPiece;
    @BindView(R.id.tv_camera_video_notice) TextView tvCameraVideoNotice;
    @BindView(R.id.view_video_shelter) View viewVideoShelter;
    @BindView(R.id.bv_doorbell_battery) BatteryView bvDoorbellBattery;

    /**
     * Read once from the "devId" extra in initDatas.
     */
    private String devId;
    /**
     * Used only to publish the direction dps in turn.
     */
    private ITuyaDevice mTuyaDevice;
    /**
     * Stays null when CameraStrategy.getCamera throws; later calls sit behind connected or a null
     * check.
     */
    private ICameraP2P mCameraP2P;
    /**
     * Set only by the MSG_CONNECT answer. Every control that talks to the camera checks it first.
     */
    private boolean connected;
    private boolean playbackMode;
    /**
     * Starts true to match the mute button drawn in initViews, until the camera answers a mute
     * request.
     */
    private boolean muted = true;
    private boolean talking;
    /** Whether the talk waiting for the microphone permission turns the sound on too. */
    private boolean talkWithSound;
    private boolean recording;
    private int recordSeconds;
    /**
     * Toggled against HD by the quality button, and replaced by the value in each successful
     * clarity answer.
     */
    private int clarity = ICameraP2P.STANDEND;
    /**
     * The chosen day's time slices, refilled in place by showPieces and drawn by mPieceAdapter.
     */
    private final List<JSONObject> mRecordPieces = new ArrayList<>();
    private BaseRecyclerAdapter<JSONObject> mPieceAdapter;

    /**
     * Created on the main thread together with the activity, so messages from the camera's
     * callbacks are handled there and may touch views.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On failure obj is empty, so every case reads obj only when ok.
            boolean ok = msg.arg1 == TuyaDeviceUtil.ARG1_OPERATE_SUCCESS;
            switch (msg.what) {
                case TuyaDeviceUtil.MSG_CONNECT:
                    connected = ok;
                    showNotice(ok ? 0 : R.string.camera_connect_failed);
                    if (ok) {
                        // A connect that succeeds while in playback mode does not start the live
                        // picture, because startPreview checks the mode.
                        startPreview();
                    }
                    break;
                case TuyaDeviceUtil.MSG_MUTE:
                    if (ok) {
                        // The answer's data is the new mute state as a number. The dialog icon is
                        // lit only while talking with the sound on.
                        muted = Integer.parseInt((String) msg.obj) == ICameraP2P.MUTE;
                        btnCameraVideoMute.setSelected(muted);
                        ivCameraDialog.setSelected(talking && !muted);
                    }
                    break;
                case TuyaDeviceUtil.MSG_GET_CLARITY:
                    if (ok) {
                        // Answers to the quality button land here, and the button text follows the
                        // value the camera returns.
                        clarity = Integer.parseInt((String) msg.obj);
                        btnCameraVideoQuality.setText(clarity == ICameraP2P.HD ? R.string.camera_clarity_hd : R.string.camera_clarity_sd);
                    }
                    break;
                case TuyaDeviceUtil.MSG_TALK_BACK_BEGIN:
                    // This case and the next arrive only on success, because talk's callbacks send
                    // failures as MSG_TALK_BACK_FAIL; a failed stop therefore leaves talking true.
                    talking = true;
                    ivCameraSpeak.setSelected(true);
                    ivCameraDialog.setSelected(!muted);
                    break;
                case TuyaDeviceUtil.MSG_TALK_BACK_OVER:
                    talking = false;
                    ivCameraSpeak.setSelected(false);
                    ivCameraDialog.setSelected(false);
                    break;
                case TuyaDeviceUtil.MSG_TALK_BACK_FAIL:
                    ToastUtil.showShort(mContext, R.string.camera_operate_failed);
                    break;
                case TuyaDeviceUtil.MSG_VIDEO_RECORD_BEGIN:
                    recording = true;
                    // The timer restarts at zero, with the first tick due one second later. Both
                    // record icons light, since the same recording serves both modes.
                    recordSeconds = 0;
                    ivCameraRecord.setSelected(true);
                    ivCameraPlaybackRecord.setSelected(true);
                    llCameraRecordTimer.setVisibility(View.VISIBLE);
                    tvCameraRecordTimer.setText("00:00");
                    sendEmptyMessageDelayed(MSG_RECORD_TICK, 1000);
                    break;
                case MSG_RECORD_TICK:
                    recordSeconds++;
                    // Example: recordSeconds 75 shows 01:15. Past an hour the minutes keep
                    // counting, so 3725 shows 62:05.
                    tvCameraRecordTimer.setText(String.format("%02d:%02d", recordSeconds / 60, recordSeconds % 60));
                    sendEmptyMessageDelayed(MSG_RECORD_TICK, 1000);
                    break;
                case TuyaDeviceUtil.MSG_VIDEO_RECORD_OVER:
                case TuyaDeviceUtil.MSG_VIDEO_RECORD_FAIL:
                    // A failed stop arrives here as MSG_VIDEO_RECORD_OVER with a failing arg1, so
                    // it also clears the recording state, stops the ticks and shows the failure
                    // toast.
                    recording = false;
                    removeMessages(MSG_RECORD_TICK);
                    ivCameraRecord.setSelected(false);
                    ivCameraPlaybackRecord.setSelected(false);
                    llCameraRecordTimer.setVisibility(View.GONE);
                    ToastUtil.showShort(mContext, ok && msg.what == TuyaDeviceUtil.MSG_VIDEO_RECORD_OVER
                            ? R.string.camera_record_saved : R.string.camera_operate_failed);
                    break;
                case TuyaDeviceUtil.MSG_SCREENSHOT:
                    ToastUtil.showShort(mContext, ok ? R.string.camera_snapshot_saved : R.string.camera_operate_failed);
                    break;
                case TuyaDeviceUtil.MSG_DATA_DATE:
                    // The answer's "DataDays" holds day numbers as strings. A failure or an empty
                    // list shows the empty state.
                    List<String> days = ok ? JSON.parseObject((String) msg.obj).getJSONArray("DataDays").toJavaList(String.class) : null;
                    if (days == null || days.isEmpty()) {
                        showPieces(new ArrayList<JSONObject>());
                    } else {
                        Calendar now = Calendar.getInstance();
                        // The last listed day is queried, with Calendar's zero-based month plus
                        // one. For days ["03", "17"] this asks for day 17 of the current month.
                        queryPieces(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, Integer.parseInt(days.get(days.size() - 1)));
                    }
                    break;
                case TuyaDeviceUtil.MSG_DATA_DATE_BY_DAY_SUCC:
                    // Each item carries startTime and endTime, which the row binding and the
                    // playback call read.
                    showPieces(JSON.parseObject((String) msg.obj).getJSONArray("items").toJavaList(JSONObject.class));
                    break;
                case TuyaDeviceUtil.MSG_DATA_DATE_BY_DAY_FAIL:
                    showPieces(new ArrayList<JSONObject>());
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_detail;
    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);
        ivTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.camera_setting_title);
        // Only the settings entry stays on the right of the title bar; the two extra right buttons
        // are hidden.
        llTitleRight0.setVisibility(View.GONE);
        llTitleRight1.setVisibility(View.GONE);
        rlCameraDirectionPanel.setVisibility(View.GONE);
        llCameraRecordTimer.setVisibility(View.GONE);
        btnCameraVideoMute.setSelected(muted);
        btnCameraVideoQuality.setText(R.string.camera_clarity_sd);
        rvCameraRecordPiece.setLayoutManager(new LinearLayoutManager(mContext));
        mPieceAdapter = new BaseRecyclerAdapter<JSONObject>(mContext, mRecordPieces) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_camera_record_piece;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, final JSONObject item) {
                // Slice times are in seconds and are multiplied by 1000 for Date, then shown as
                // local HH:mm:ss.
                holder.setText(R.id.tv_camera_record_piece,
                        DatetimeUtil.date2Str(new Date(item.getLongValue("startTime") * 1000), "HH:mm:ss") + " - "
                                + DatetimeUtil.date2Str(new Date(item.getLongValue("endTime") * 1000), "HH:mm:ss"));
                holder.setClickListener(R.id.tv_camera_record_piece, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int start = item.getIntValue("startTime");
                        // Playback runs from the slice start to its end, beginning at the start.
                        // Only success is acted on here, by hiding the notice.
                        mCameraP2P.startPlayBack(start, item.getIntValue("endTime"), start, new Callback(0) {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                // Answers come on the camera's thread: the notice is hidden on the main one.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNotice(0);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        };
        rvCameraRecordPiece.setAdapter(mPieceAdapter);
        // The preview layout is shown first; with no connection yet, showMode stops once the views
        // are set.
        showMode(false);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {
        devId = getIntent().getStringExtra("devId");
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        if (deviceBean != null) {
            tvTitle.setText(deviceBean.getName());
            // The battery gauge is shown only for PIR_PRODUCT, and filled only when the dps hold
            // an Integer under the battery key.
            boolean pir = PIR_PRODUCT.equals(deviceBean.getProductId());
            bvDoorbellBattery.setVisibility(pir ? View.VISIBLE : View.GONE);
            Object battery = TuyaHomeSdk.getDataInstance().getDps(devId).get(TuyaDeviceUtil.KEY_CAMERA_BATTERY_VALUE);
            if (pir && battery instanceof Integer) {
                bvDoorbellBattery.setPower((Integer) battery);
            }
        }
        try {
            // If the camera object can't be made, the screen keeps the failure notice and never
            // connects.
            mCameraP2P = CameraStrategy.getCamera(2);
        } catch (Exception e) {
            showNotice(R.string.camera_connect_failed);
            return;
        }
        // The video view is attached before connect, ahead of any preview the connect answer
        // starts.
        mCameraP2P.generateCameraView(mVideoView);
        connect();
    }

    private void connect() {
        // The connecting notice stays up until MSG_CONNECT hides it or replaces it with the
        // failure text.
        showNotice(R.string.camera_connecting);
        mCameraP2P.connect(devId, new Callback(TuyaDeviceUtil.MSG_CONNECT));
    }

    private void startPreview() {
        // Called on the connect answer, on resume and on the return to preview mode. It does
        // nothing before a connection or in playback.
        if (connected && !playbackMode) {
            mCameraP2P.startPreview(new Callback(0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Monitor view follows the activity's resume and pause.
        mVideoView.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onPause();
        // The live stream stops whenever the activity pauses, and onResume restarts it.
        if (connected) {
            mCameraP2P.stopPreview(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Queued messages, including a pending record tick, are dropped before the camera is
        // released.
        mHandler.removeCallbacksAndMessages(null);
        if (mCameraP2P != null) {
            mCameraP2P.disconnect(null);
            mCameraP2P.destroyP2P();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.btn_camera_func_alert, R.id.btn_camera_func_speak,
            R.id.btn_camera_func_dialog, R.id.btn_camera_func_record, R.id.btn_camera_func_photo,
            R.id.btn_camera_func_direction, R.id.btn_camera_mode_preview, R.id.btn_camera_mode_playback,
            R.id.btn_camera_direction_back, R.id.btn_direction_up, R.id.btn_direction_down, R.id.btn_direction_left,
            R.id.btn_direction_right, R.id.btn_camera_video_mute, R.id.btn_camera_video_full_screen,
            R.id.btn_camera_video_quality, R.id.btn_camera_playback_list, R.id.btn_camera_playback_record,
            R.id.btn_camera_playback_photo, R.id.view_video_shelter})
    public void onViewClicked(View view) {
        // The first switch handles taps that need no connection and returns. Any other tap reaches
        // the camera only once connected.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                return;
            case R.id.ll_title_right:
                startActivity(new Intent(this, CameraSettingsActivity.class).putExtra("devId", devId));
                return;
            case R.id.btn_camera_func_alert:
                startActivity(new Intent(this, TuyaMessageActivity.class));
                return;
            case R.id.view_video_shelter:
                // Tapping the video cover retries the connection after a failure, unless the
                // camera object was never made.
                if (!connected && mCameraP2P != null) {
                    connect();
                }
                return;
            case R.id.btn_camera_video_full_screen:
                boolean landscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                // Any requested orientation other than landscape, including the unspecified
                // default, switches to landscape; landscape switches back to portrait.
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            case R.id.btn_camera_func_direction:
            case R.id.btn_camera_direction_back:
                // The direction pad and the preview buttons replace each other.
                boolean open = view.getId() == R.id.btn_camera_func_direction;
                rlCameraDirectionPanel.setVisibility(open ? View.VISIBLE : View.GONE);
                glCameraPreviewPanel.setVisibility(open ? View.GONE : View.VISIBLE);
                return;
            case R.id.btn_direction_up:
                turn(TuyaDeviceUtil.VALUE_DIRECTION_UP);
                return;
            case R.id.btn_direction_down:
                turn(TuyaDeviceUtil.VALUE_DIRECTION_DOWN);
                return;
            case R.id.btn_direction_left:
                turn(TuyaDeviceUtil.VALUE_DIRECTION_LEFT);
                return;
            case R.id.btn_direction_right:
                turn(TuyaDeviceUtil.VALUE_DIRECTION_RIGHT);
                return;
            case R.id.btn_camera_mode_preview:
            case R.id.btn_camera_mode_playback:
                showMode(view.getId() == R.id.btn_camera_mode_playback);
                return;
        }
        if (!connected) {
            ToastUtil.showShort(mContext, R.string.camera_connecting);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_camera_video_mute:
                // The opposite state is requested; muted changes only when the answer reaches
                // MSG_MUTE.
                mCameraP2P.setMute(muted ? ICameraP2P.UNMUTE : ICameraP2P.MUTE, new Callback(TuyaDeviceUtil.MSG_MUTE));
                break;
            case R.id.btn_camera_video_quality:
                // Toggles between HD and standard, and the answer goes to the same clarity
                // message.
                mCameraP2P.setVideoClarity(clarity == ICameraP2P.HD ? ICameraP2P.STANDEND : ICameraP2P.HD, new Callback(TuyaDeviceUtil.MSG_GET_CLARITY));
                break;
            case R.id.btn_camera_func_speak:
                talk(false);
                break;
            case R.id.btn_camera_func_dialog:
                talk(true);
                break;
            case R.id.btn_camera_func_record:
            case R.id.btn_camera_playback_record:
                if (recording) {
                    // The plain Callback reports a failed stop as MSG_VIDEO_RECORD_OVER with a
                    // failing arg1.
                    mCameraP2P.stopRecordLocalMp4(new Callback(TuyaDeviceUtil.MSG_VIDEO_RECORD_OVER));
                } else {
                    mCameraP2P.startRecordLocalMp4(mediaFolder(), mContext, new Callback(TuyaDeviceUtil.MSG_VIDEO_RECORD_BEGIN) {
                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            // A failed start goes to MSG_VIDEO_RECORD_FAIL with the error code as
                            // arg2, so the timer never starts.
                            mHandler.sendMessage(mHandler.obtainMessage(TuyaDeviceUtil.MSG_VIDEO_RECORD_FAIL, TuyaDeviceUtil.ARG1_OPERATE_FAIL, errCode));
                        }
                    });
                }
                break;
            case R.id.btn_camera_func_photo:
            case R.id.btn_camera_playback_photo:
                // Snapshots and recordings both go to the app's own pictures folder.
                mCameraP2P.snapshot(mediaFolder(), mContext, new Callback(TuyaDeviceUtil.MSG_SCREENSHOT));
                break;
            case R.id.btn_camera_playback_list:
                // setType shows only year, month and day, so a whole day is picked and its slices
                // are queried.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar day = Calendar.getInstance();
                        day.setTime(date);
                        queryPieces(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
        }
    }

    /**
     * Talking starts or stops the audio talk; the dialog button also turns the sound on first, so
     * both sides are heard.
     */
    private void talk(boolean withSound) {
        if (talking) {
            mCameraP2P.stopAudioTalk(new Callback(TuyaDeviceUtil.MSG_TALK_BACK_OVER) {
                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendEmptyMessage(TuyaDeviceUtil.MSG_TALK_BACK_FAIL);
                }
            });
            return;
        }
        talkWithSound = withSound;
        // A false result ends this attempt, and the permission answer restarts it with
        // talkWithSound.
        if (!TuyaDeviceUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO,
                TuyaDeviceUtil.EXTERNAL_AUDIO_REQ_CODE, getString(R.string.camera_audio_permission))) {
            return;
        }
        // Unmuting is requested but not awaited: the talk starts at once, and the mute answer
        // updates the icons on its own.
        if (withSound && muted) {
            mCameraP2P.setMute(ICameraP2P.UNMUTE, new Callback(TuyaDeviceUtil.MSG_MUTE));
        }
        mCameraP2P.startAudioTalk(new Callback(TuyaDeviceUtil.MSG_TALK_BACK_BEGIN) {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendEmptyMessage(TuyaDeviceUtil.MSG_TALK_BACK_FAIL);
            }
        });
    }

    /** Once the microphone may be used, the talk that asked for it starts. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // !talking keeps a late permission answer from becoming a stop, since talk stops a talk
        // that is already running.
        if (requestCode == TuyaDeviceUtil.EXTERNAL_AUDIO_REQ_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && !talking) {
            talk(talkWithSound);
        }
    }

    private void turn(String direction) {
        Map<String, Object> dps = new HashMap<>();
        dps.put(TuyaDeviceUtil.KEY_CAMERA_DIRECTION_START, direction);
        // The direction goes out as a dp through the device instance, not over the P2P link. An
        // error shows its code and message, and success needs nothing.
        TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.showShort(mContext, code + error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Preview shows the live picture and its controls; playback stops the live picture and lists
     * the recordings of the latest day of this month that has any.
     */
    private void showMode(boolean playback) {
        playbackMode = playback;
        tvCameraModePreview.setSelected(!playback);
        tvCameraModePlayback.setSelected(playback);
        // INVISIBLE keeps each underline's space, so the tabs don't shift.
        underlineModePreview.setVisibility(playback ? View.INVISIBLE : View.VISIBLE);
        underlineModePlayback.setVisibility(playback ? View.VISIBLE : View.INVISIBLE);
        glCameraPreviewPanel.setVisibility(playback ? View.GONE : View.VISIBLE);
        // The direction pad is closed in both modes.
        rlCameraDirectionPanel.setVisibility(View.GONE);
        glCameraPlaybackPanel.setVisibility(playback ? View.VISIBLE : View.GONE);
        rvCameraRecordPiece.setVisibility(playback ? View.VISIBLE : View.GONE);
        if (!connected) {
            return;
        }
        if (playback) {
            // The live picture stops before the month's recording days are requested; the flow
            // continues in MSG_DATA_DATE.
            mCameraP2P.stopPreview(null);
            Calendar now = Calendar.getInstance();
            mCameraP2P.queryRecordDaysByMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, new Callback(TuyaDeviceUtil.MSG_DATA_DATE));
        } else {
            // Returning to preview hides any playback notice, such as the no-record text.
            showNotice(0);
            startPreview();
        }
    }

    private void queryPieces(int year, int month, int day) {
        mCameraP2P.queryRecordTimeSliceByDay(year, month, day, new Callback(TuyaDeviceUtil.MSG_DATA_DATE_BY_DAY_SUCC) {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendEmptyMessage(TuyaDeviceUtil.MSG_DATA_DATE_BY_DAY_FAIL);
            }
        });
    }

    private void showPieces(List<JSONObject> pieces) {
        // The list is refilled in place and the adapter is told to redraw.
        mRecordPieces.clear();
        mRecordPieces.addAll(pieces);
        mPieceAdapter.notifyDataSetChanged();
        // A list with entries still keeps a notice over the video until a slice is tapped and its
        // playback succeeds.
        showNotice(pieces.isEmpty() ? R.string.camera_no_record : R.string.camera_pick_record);
    }

    /**
     * Shows a line over the video (and the shelter that reconnects on a tap), or hides it for 0.
     */
    private void showNotice(int text) {
        // Hiding leaves the last text in place; only non-zero ids are set.
        rlCameraOtherStatus.setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        if (text != 0) {
            tvCameraVideoNotice.setText(text);
        }
    }

    private String mediaFolder() {
        // The app's own pictures directory on external storage, used for both recordings and
        // snapshots.
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * Hands a camera answer to mHandler as message "what", with arg1 success or failure and the
     * answer's data as obj.
     */
    private class Callback implements OperationDelegateCallBack {
        /**
         * The message code this answer is delivered as.
         */
        private final int what;

        Callback(int what) {
            this.what = what;
        }

        @Override
        public void onSuccess(int sessionId, int requestId, String data) {
            // On success, arg2 is 0 and the answer's data string is obj.
            mHandler.sendMessage(mHandler.obtainMessage(what, TuyaDeviceUtil.ARG1_OPERATE_SUCCESS, 0, data));
        }

        @Override
        public void onFailure(int sessionId, int requestId, int errCode) {
            // On failure, the error code goes in arg2 and obj stays empty, so handlers check arg1
            // before reading obj.
            mHandler.sendMessage(mHandler.obtainMessage(what, TuyaDeviceUtil.ARG1_OPERATE_FAIL, errCode));
        }
    }
}
