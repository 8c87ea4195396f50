// Stand-in for the Tuya camera SDK (a device's SDK, not served): the P2P session with a camera,
// loaded by CameraStrategy through reflection. A known, online device connects; its preview sends
// one plain grey frame to the view; the spans of time it was previewed are what it has "recorded"
// and can play back. A local recording is written to the app's folder as those grey frames.
// Answers come on the main thread.
package com.tuya.smart.camera.camerasdk.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.camera.camerasdk.monitor.IMonitorRegistorIOTCListener;
import com.tuya.smart.camera.tuyadeleagte.ICameraP2P;
import com.tuya.smart.camera.tuyadeleagte.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class TuyaCameraPlayer implements ICameraP2P<IMonitorRegistorIOTCListener> {
    public static final int ERR_NOT_CONNECTED = -3;
    public static final int ERR_DEVICE = -1;
    private static final int WIDTH = 64, HEIGHT = 36, GREY = 0x80;
    /** Previewed spans per device, {start, end} in ms. */
    private static final Map<String, List<long[]>> RECORDS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMonitorRegistorIOTCListener view;
    private String devId;
    private boolean connected;
    private long previewStart = -1;
    private boolean recording;
    private long recordStart;
    private File recordFile;

    public TuyaCameraPlayer() {
    }

    @Override
    public void generateCameraView(IMonitorRegistorIOTCListener view) {
        this.view = view;
    }

    @Override
    public void connect(String devId, OperationDelegateCallBack callBack) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null || !Boolean.TRUE.equals(bean.getIsOnline())) {
            fail(callBack, ERR_DEVICE);
            return;
        }
        this.devId = devId;
        connected = true;
        ok(callBack, devId);
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        stopPreview(null);
        connected = false;
        ok(callBack, null);
    }

    @Override
    public void startPreview(OperationDelegateCallBack callBack) {
        if (!connected) {
            fail(callBack, ERR_NOT_CONNECTED);
            return;
        }
        if (previewStart < 0) {
            previewStart = System.currentTimeMillis();
        }
        sendFrame();
        ok(callBack, null);
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        if (previewStart >= 0) {
            List<long[]> spans = RECORDS.get(devId);
            if (spans == null) {
                RECORDS.put(devId, spans = new ArrayList<>());
            }
            spans.add(new long[]{previewStart, Math.max(System.currentTimeMillis(), previewStart + 1000)});
            previewStart = -1;
        }
        ok(callBack, null);
    }

    @Override
    public void setMute(int mute, OperationDelegateCallBack callBack) {
        ifConnected(callBack, String.valueOf(mute));
    }

    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        ifConnected(callBack, String.valueOf(clarity));
    }

    @Override
    public void startAudioTalk(OperationDelegateCallBack callBack) {
        ifConnected(callBack, null);
    }

    @Override
    public void stopAudioTalk(OperationDelegateCallBack callBack) {
        ifConnected(callBack, null);
    }

    /**
     * The context argument is not used, and no preview or connection to a real stream is needed
     * for the image. The file is always a plain grey PNG of 64 x 36 pixels, whereas the real SDK
     * saves the frame the camera is showing.
     */
    @Override
    public void snapshot(String folder, Context context, OperationDelegateCallBack callBack) {
        if (!connected) {
            fail(callBack, ERR_NOT_CONNECTED);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(GREY, GREY, GREY));
        File file = new File(folder, System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ok(callBack, file.getAbsolutePath());
        } catch (IOException e) {
            fail(callBack, ERR_DEVICE);
        }
    }

    @Override
    public void startRecordLocalMp4(String folder, Context context, OperationDelegateCallBack callBack) {
        if (!connected || recording) {
            fail(callBack, ERR_NOT_CONNECTED);
            return;
        }
        recording = true;
        recordStart = System.currentTimeMillis();
        recordFile = new File(folder, recordStart + ".yuv");
        ok(callBack, null);
    }

    /** Writes the recording: the preview's grey frame (raw I420) once a second recorded; data is the file's path. */
    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        if (!recording) {
            fail(callBack, ERR_DEVICE);
            return;
        }
        recording = false;
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) GREY);
        recordFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(recordFile)) {
            for (long s = 0; s < Math.max(1, (System.currentTimeMillis() - recordStart) / 1000); s++) {
                out.write(frame);
            }
            ok(callBack, recordFile.getAbsolutePath());
        } catch (IOException e) {
            fail(callBack, ERR_DEVICE);
        }
    }

    /**
     * Days come only from previews made in this process. They are held in a static map that every
     * player shares by device id, and they are lost when the process ends. The real SDK instead
     * asks the camera for the recordings on its storage card.
     */
    @Override
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        if (!connected) {
            fail(callBack, ERR_NOT_CONNECTED);
            return;
        }
        TreeSet<String> days = new TreeSet<>();
        for (long[] span : spans()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(span[0]);
            if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month) {
                days.add(String.format("%02d", c.get(Calendar.DAY_OF_MONTH)));
            }
        }
        StringBuilder json = new StringBuilder("{\"DataDays\":[");
        for (String day : days) {
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append('"').append(day).append('"');
        }
        ok(callBack, json.append("]}").toString());
    }

    @Override
    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        if (!connected) {
            fail(callBack, ERR_NOT_CONNECTED);
            return;
        }
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (long[] span : spans()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(span[0]);
            if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month && c.get(Calendar.DAY_OF_MONTH) == day) {
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"startTime\":").append(span[0] / 1000)
                        .append(",\"endTime\":").append(span[1] / 1000).append('}');
            }
        }
        ok(callBack, json.append("]}").toString());
    }

    /**
     * startTime and endTime are ignored here. Playback succeeds whenever playTime, in seconds,
     * falls inside a previewed span, and it then shows one grey frame. The real SDK streams the
     * camera's recording over the P2P session.
     */
    @Override
    public void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack) {
        for (long[] span : spans()) {
            if (span[0] / 1000 <= playTime && playTime <= span[1] / 1000) {
                sendFrame();
                ok(callBack, null);
                return;
            }
        }
        fail(callBack, ERR_DEVICE);
    }

    @Override
    public void destroyP2P() {
        connected = false;
        view = null;
    }

    private List<long[]> spans() {
        List<long[]> spans = RECORDS.get(devId);
        return spans == null ? new ArrayList<long[]>() : spans;
    }

    private void sendFrame() {
        if (view == null) {
            return;
        }
        final ByteBuffer y = ByteBuffer.allocate(WIDTH * HEIGHT);
        final ByteBuffer uv = ByteBuffer.allocate(WIDTH * HEIGHT / 4);
        for (int i = 0; i < WIDTH * HEIGHT; i++) {
            y.put(i, (byte) GREY);
        }
        for (int i = 0; i < WIDTH * HEIGHT / 4; i++) {
            uv.put(i, (byte) 0x80);
        }
        final IMonitorRegistorIOTCListener target = view;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.receiveFrameYUVData(0, y, uv, uv.duplicate(), WIDTH, HEIGHT, null);
            }
        });
    }

    private void ifConnected(OperationDelegateCallBack callBack, String data) {
        if (connected) {
            ok(callBack, data);
        } else {
            fail(callBack, ERR_NOT_CONNECTED);
        }
    }

    private void ok(final OperationDelegateCallBack callBack, final String data) {
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(0, 0, data);
                }
            });
        }
    }

    private void fail(final OperationDelegateCallBack callBack, final int errCode) {
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(0, 0, errCode);
                }
            });
        }
    }
}
