// Stand-in for the Tuya home SDK (a device cloud, not served): camera pairing. A token names the
// home it was issued for; a pairing started with a known token and a Wi-Fi name adds a new camera
// to that home after a second, as a camera that read the QR code would join, and reports it.
// An unknown token, a missing Wi-Fi name or an unknown home fails at once; a pairing that is
// stopped first reports nothing. Answers arrive on the main thread.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TuyaActivator {
    /** The product id that new cameras get. */
    public static final String CAMERA_PRODUCT = "v86uW5IC1RYLFN6q";
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void getActivatorToken(long homeId, final ITuyaActivatorGetToken callback) {
        final String token = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        TOKENS.put(token, homeId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public ITuyaCameraDevActivator newCameraDevActivator(final TuyaCameraActivatorBuilder builder) {
        return new ITuyaCameraDevActivator() {
            private boolean stopped;

            @Override
            public void start() {
                final Long homeId = builder.getToken() == null ? null : TOKENS.remove(builder.getToken());
                if (homeId == null || builder.getSsid() == null || builder.getSsid().isEmpty()) {
                    fail("ACTIVATOR_FAILED", "bad token or Wi-Fi");
                    return;
                }
                MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped) {
                            return;
                        }
                        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                            @Override
                            public void onSuccess(HomeBean bean) {
                                DeviceBean device = new DeviceBean("cam-" + UUID.randomUUID().toString().substring(0, 8), CAMERA_PRODUCT, "Camera");
                                bean.getDeviceList().add(device);
                                if (!stopped) {
                                    builder.getListener().onActiveSuccess(device);
                                }
                            }

                            @Override
                            public void onError(String code, String error) {
                                fail(code, error);
                            }
                        });
                    }
                }, 1000);
            }

            @Override
            public void stop() {
                stopped = true;
            }

            private void fail(final String code, final String error) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!stopped) {
                            builder.getListener().onError(code, error);
                        }
                    }
                });
            }
        };
    }
}
