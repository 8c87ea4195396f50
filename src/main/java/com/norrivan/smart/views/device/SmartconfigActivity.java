/*
 * Pairs a new device by sending a JSON payload with the Wi-Fi name, password and token over UDP
 * from a background thread. Meanwhile a Handler on the main thread advances a progress ring once a
 * second. The volatile sending flag is the state the two threads share: stop() clears it, which
 * ends the send loop, and also cancels the tick. Results from the cloud arrive as EventBus events
 * on the main thread. A bind success fills every step and opens DeviceStartActivity. An
 * already-bound event shows the owner's email. A timeout or a send error shows a failure message
 * instead.
 */
package com.norrivan.smart.views.device;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zendevo.ati.whatiesdk.event.MqttAlreadyBindEvent;
import com.zendevo.ati.whatiesdk.event.MqttBindSuccessEvent;
import com.zendevo.ati.whatiesdk.smartconfig.EspWifiAdminSimple;
import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.R;
import com.norrivan.smart.database.db.WifiDaoOpe;
import com.norrivan.smart.utils.CodeUtil;
import com.norrivan.smart.views.BaseActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pairs a new Wi-Fi device: hands the Wi-Fi name, its password and the pairing token ("token",
 * "password" extras) to the device waiting in pairing mode, and waits until the cloud reports the
 * device bound to the user (MqttBindSuccessEvent). Then the device gets its name and room in
 * DeviceStartActivity.
 */
public class SmartconfigActivity extends BaseActivity {

    /**
     * This value is both the ring's maximum and the tick count at which pairing fails, so changing
     * it moves both together.
     */
    private static final int TIMEOUT_SECONDS = 100;

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.ll_title_right) LinearLayout llTitleRight;
    @BindView(R.id.tv_adding_progress_step_1) TextView tvAddingProgressStep1;
    @BindView(R.id.iv_adding_progress_step_1) ImageView ivAddingProgressStep1;
    @BindView(R.id.ll_adding_progress_1) LinearLayout llAddingProgress1;
    @BindView(R.id.tv_adding_progress_step_2) TextView tvAddingProgressStep2;
    @BindView(R.id.iv_adding_progress_step_2) ImageView ivAddingProgressStep2;
    @BindView(R.id.ll_adding_progress_2) LinearLayout llAddingProgress2;
    @BindView(R.id.tv_adding_progress_step_3) TextView tvAddingProgressStep3;
    @BindView(R.id.iv_adding_progress_step_3) ImageView ivAddingProgressStep3;
    @BindView(R.id.ll_adding_progress_3) LinearLayout llAddingProgress3;
    @BindView(R.id.rpb_device_adding_progressbar) RingProgressBar rpbDeviceAddingProgressbar;

    /**
     * Built once in initDatas before the send thread starts, and only read by that thread
     * afterwards.
     */
    private String payload;
    /**
     * Volatile so the send thread sees the main thread's stop() write; the loop checks it before
     * every packet.
     */
    private volatile boolean sending;
    /**
     * Counts ticks since the start. It is only touched on the main thread, by mTick.
     */
    private int seconds;
    /**
     * Created during field initialisation on the main thread, so mTick and the failure runnable
     * posted from the send thread both run where the views can be changed.
     */
    private Handler mHandler = new Handler();
    /**
     * Advances the ring once a second; the second step is marked once the device had time to take
     * the settings, and at the end the pairing has failed.
     */
    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            rpbDeviceAddingProgressbar.setProgress(seconds);
            // The check uses equality, so at the fifth tick step 1 is checked and row 2 is shown
            // exactly once.
            if (seconds == 5) {
                ivAddingProgressStep1.setSelected(true);
                llAddingProgress2.setVisibility(View.VISIBLE);
            }
            // At tick 100 (about 100 s) the loop stops and the failure row appears. Otherwise the
            // tick reposts itself, so the chain ends only here or through stop().
            if (seconds >= TIMEOUT_SECONDS) {
                stop();
                tvAddingProgressStep3.setText(R.string.device_add_failed);
                llAddingProgress3.setVisibility(View.VISIBLE);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_smartconfig;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.device_adding_title);
        rpbDeviceAddingProgressbar.setMax(TIMEOUT_SECONDS);
        llAddingProgress2.setVisibility(View.INVISIBLE);
        llAddingProgress3.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvents() {
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(mContext);
    }

    @Override
    protected void initDatas() {
        // The SSID comes from the phone's current connection, so the phone must be on the network
        // the device is meant to join.
        String ssid = new EspWifiAdminSimple(mContext).getWifiConnectedSsid();
        String password = getIntent().getStringExtra("password");
        // The password is kept for this Wi-Fi, so WiFiConnectActivity fills it in next time.
        WifiDaoOpe.saveWifi(mContext, ssid, password);
        // The payload has the form {"ssid": name, "password": password, "token": token}, sent as
        // is in every packet.
        JSONObject json = new JSONObject();
        json.put("ssid", ssid);
        json.put("password", password);
        json.put("token", getIntent().getStringExtra("token"));
        payload = json.toJSONString();
        // Set before the thread starts; if it were false, the while loop would end without sending
        // anything.
        sending = true;
        // Network I/O runs on its own thread, because Android rejects socket use on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendConfig();
            }
        }).start();
        // The first tick comes one second after start, so the ring reaches 100 at about the same
        // time as 200 packets at the half-second rate.
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * Sends the settings to BuildConfig.SMARTCONFIG_HOST and _PORT, where a device in pairing mode
     * listens. Repeats them every half second until the device is bound, the time is up or the
     * screen is left.
     */
    private void sendConfig() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Broadcast must be enabled for the socket to send to a broadcast address.
            socket.setBroadcast(true);
            // UTF-8 keeps non-ASCII Wi-Fi names and passwords intact.
            byte[] data = payload.getBytes("UTF-8");
            InetAddress address = InetAddress.getByName(BuildConfig.SMARTCONFIG_HOST);
            while (sending) {
                socket.send(new DatagramPacket(data, data.length, address, BuildConfig.SMARTCONFIG_PORT));
                Thread.sleep(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (sending) {
                        stop();
                        tvAddingProgressStep3.setText(R.string.device_add_failed);
                        llAddingProgress3.setVisibility(View.VISIBLE);
                    }
                }
            });
        } finally {
            // Runs both when the loop ends normally and after an error, so the socket is closed
            // either way.
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Calling it twice does no harm: it is reached from the timeout, both events, a send error and
     * onDestroy.
     */
    private void stop() {
        sending = false;
        mHandler.removeCallbacks(mTick);
    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here ends the send thread and the ticks once the screen is left.
        stop();
        EventBus.getDefault().unregister(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttBindSuccessEvent event) {
        // Stopping first prevents a late tick from overwriting the success state with the timeout
        // message.
        stop();
        ivAddingProgressStep1.setSelected(true);
        ivAddingProgressStep2.setSelected(true);
        ivAddingProgressStep3.setSelected(true);
        llAddingProgress2.setVisibility(View.VISIBLE);
        llAddingProgress3.setVisibility(View.VISIBLE);
        rpbDeviceAddingProgressbar.setProgress(TIMEOUT_SECONDS);
        // Hands the bound device's id and name on, so the next screen can name it and put it in a
        // room.
        DeviceStartActivity.actionStart(mContext, CodeUtil.FROM_WHATIE, event.getDevId(), event.getName());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttAlreadyBindEvent event) {
        // The screen stays open; only the last row explains that another account already owns the
        // device.
        stop();
        tvAddingProgressStep3.setText(getString(R.string.device_already_bound, event.getEmail()));
        llAddingProgress3.setVisibility(View.VISIBLE);
    }
}
