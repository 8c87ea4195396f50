/*
 * Wraps a MonitorView video surface in a RelativeLayout and relays lifecycle calls and decoded YUV
 * frames to it. A caller sets the callback, then calls createVideoView; only type 2 builds the
 * child, which fills the layout and is reported through onCreated. Until that child exists,
 * onPause, onResume and frame delivery do nothing, and createdView returns null.
 */
package com.tuya.smart.camera.middleware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tuya.smart.camera.camerasdk.monitor.IMonitorRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.monitor.MonitorView;

import java.nio.ByteBuffer;

public class TuyaMonitorView extends RelativeLayout implements IMonitorRegistorIOTCListener {
    private static final String TAG = "TuyaCameraView";
    private static final int SCROLL_DISTANCE = 150;
    private MonitorView mTuyaMoniterView;
    private Context mContext;
    private boolean mIsRunsoft;
    private int mP2pType;
    float mDistanceX = 0;
    float mDistanceY = 0;

    public TuyaMonitorView(Context context) {
        super(context);
        mContext = context;
    }

    public TuyaMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TuyaMonitorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * The flags are stored for every type, but only type 2 creates and adds the MonitorView.
     */
    public void createVideoView(int p2pType, boolean ifRunSoft) {
        mIsRunsoft = ifRunSoft;
        mP2pType = p2pType;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (2 == mP2pType) {//tuya p2p
            mTuyaMoniterView = new MonitorView(mContext);
            mTuyaMoniterView.setLayoutParams(params);
            addView(mTuyaMoniterView);
            // The callback must be registered before this method runs, or onCreated is not
            // delivered for this view.
            if (mCallback != null) {
                mCallback.onCreated(mTuyaMoniterView);
            }

        }

    }

    public void onPause() {
        if (mTuyaMoniterView != null) {
            mTuyaMoniterView.onPause();
        }
    }

    public void onResume() {
        if (mTuyaMoniterView != null) {
            mTuyaMoniterView.onResume();
        }
    }

    /**
     * Returns null for any type other than 2, and also for type 2 before createVideoView has run.
     */
    public Object createdView() {
        if (2 == mP2pType) {//tuya p2p
            return mTuyaMoniterView;
        }
        return null;
    }

    public interface CreateVideoViewCallback<T> {
        void onCreated(T view);

        void videoViewClick();

        void onActionUP();
    }

    /**
     * Held until createVideoView, which uses it to report the new MonitorView.
     */
    private TuyaMonitorView.CreateVideoViewCallback mCallback;

    public void setCameraViewCallback(TuyaMonitorView.CreateVideoViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Frames arriving before the MonitorView exists are dropped.
     */
    @Override
    public void receiveFrameYUVData(int frameType, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, Object obj) {
        if(mTuyaMoniterView != null) {
            mTuyaMoniterView.receiveFrameYUVData(frameType, y, u, v, width, height, obj);
        }
    }
}
