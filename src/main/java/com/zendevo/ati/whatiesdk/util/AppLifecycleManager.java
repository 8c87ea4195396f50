/*
 * Tracks how many activities are resumed and switches EHome's UDP and TCP services with that
 * count. A resume raises the count at once, but a pause lowers it only one second later, so moving
 * between activities within that second never drops it to zero. A positive count with the static
 * flag false starts whichever service is off; a count of zero or less stops both and clears the
 * flag.
 */
package com.zendevo.ati.whatiesdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zendevo.ati.whatiesdk.ehome.EHome;

public class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "AppLifecycleManager";

    /**
     * Shared by all instances and writable through setForeGround; a false written there makes the
     * next positive count start the services again.
     */
    public static boolean isForeGround = false;

    private int foregroundActivityCount = 0;

    /**
     * Built without a looper argument, so it posts to the looper of the thread that creates this
     * object, and mRunnable runs there.
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: activity A pauses and posts this, then B resumes and the count goes from 1
            // to 2; a second later this runs, the count drops to 1, and with the flag already true
            // nothing restarts.
            foregroundActivityCount--;
            doSomething();
        }
    };

    private void doSomething() {
        Log.d(TAG, "doSomething:     foregroundActivityCount =" + foregroundActivityCount);
        if (foregroundActivityCount > 0) {
            if (!isForeGround) {
                //开启所有的udp广播
                if (!EHome.getInstance().isUdpServiceOn()){
                    EHome.getInstance().startUdpService();
                    Log.d(TAG, "doSomething:     startUdpService");
                }
                if (!EHome.getInstance().isTcpServiceOn()){
                    EHome.getInstance().startTcpService();
                    Log.d(TAG, "doSomething:     startTcpService");
                }
                Log.d(TAG, "doSomething:     init");
            }
            isForeGround = true;
        } else {
            //关闭所有的udp广播
            EHome.getInstance().stopUdpService();
            EHome.getInstance().stopTcpService();
            isForeGround = false;
            Log.d(TAG, "doSomething:     background");
        }
    }

    public static boolean isForeGround() {
        return isForeGround;
    }

    public static void setForeGround(boolean foreGround) {
        AppLifecycleManager.isForeGround = foreGround;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted:   " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed:   " + activity.getLocalClassName());
        foregroundActivityCount++;
        doSomething();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause posts the same runnable, and each post that runs lowers the count by one.
        Log.d(TAG, "onActivityPaused: " + activity.getLocalClassName());

        // 延时1秒，这段时间执行回调的话，就认为执行的是同一个动作
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped:   " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
    }
}
