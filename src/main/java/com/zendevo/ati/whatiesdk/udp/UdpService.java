/*
 * Android service that runs the UDP server while it exists and filters the messages it receives.
 * On creation it registers itself as the server's callback and starts the server if it is not
 * running and the app is in the foreground. On destruction it stops the server. Each received
 * message makes sure the TCP service is running, is parsed into a UdpServerEvent, and is posted on
 * the default EventBus only when its device id is found in local persistence.
 */
package com.zendevo.ati.whatiesdk.udp;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.event.UdpServerEvent;
import com.zendevo.ati.whatiesdk.mqtt.persistence.PersistenceException;
import com.zendevo.ati.whatiesdk.util.AppLifecycleManager;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class UdpService extends Service implements UdpCallback {
    private Handler mHandler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        EHome.getInstance().setUdpServiceOn(true);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("UdpService", "UdpService onCreate: ");
        EHome.getInstance().setUdpServiceOn(true);
        UdpServer.getInstance().setCallback(this);
        startUdpServer();

    }

    @Override
    public void onDestroy() {
        EHome.getInstance().setUdpServiceOn(false);
        Log.d("UdpService", "UdpService onDestroy: ");
        super.onDestroy();
        stopUdpServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EHome.getInstance().setUdpServiceOn(true);
        Log.d("UdpService", "onStartCommand: ");
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onBindSuccess() {
        LogUtil.log("UdpService", "onBindSuccess: ");
    }

    @Override
    public void onBindFailed() {
        LogUtil.log("UdpService", "onBindFailed: ");
    }

    @Override
    public void onUnbind() {
        LogUtil.log("UdpService", "onUnbind: ");
    }

    @Override
    public void onReceiveMsg(String msg) {
        Log.d("UdpService", "onReceiveMsg:  Udp msg : " + msg);
        // Any received message starts the TCP service, even one that is later dropped as unknown.
        if (!EHome.getInstance().isTcpServiceOn()) {
            EHome.getInstance().startTcpService();
        }
        UdpServerEvent udpEvent = FastjsonUtils.deserialize(msg, UdpServerEvent.class);
        long deviceRowId = -1L;
        long deviceTcpRowId;
        try {
            deviceRowId = EHome.getInstance().getPersistence().getDeviceRowId(udpEvent.getDevId());
            deviceTcpRowId = EHome.getInstance().getPersistence().getDeviceTcpRowId(udpEvent.getDevId());
        } catch (PersistenceException e) {
            e.printStackTrace();
            // If the first lookup throws, deviceRowId also stays -1 and the event is dropped. If
            // only the second throws, a device row that was found still lets the event through.
            deviceTcpRowId = -1L;
        }
        // only forward messages of devices known locally
        if (deviceRowId != -1L || deviceTcpRowId != -1L) {
            EventBus.getDefault().post(udpEvent);
        }
    }


    private synchronized void startUdpServer() {
        // startUdpServer is called only from onCreate, so a server not started here stays off
        // until the service is created again.
        if (!UdpServer.isRunning() && AppLifecycleManager.isForeGround()) {
            UdpServer.getInstance().startServer();
            AppLifecycleManager.setForeGround(true);
        }

    }

    private void stopUdpServer() {
        UdpServer.getInstance().stopServer();
    }
}
