// Stand-in for the Tuya camera SDK (a device's SDK, not served): a camera's P2P session.
package com.tuya.smart.camera.tuyadeleagte;

import android.content.Context;

public interface ICameraP2P<T> {
    int STANDEND = 2;
    int HD = 4;
    int UNMUTE = 0;
    int MUTE = 1;

    void generateCameraView(T view);

    void connect(String devId, OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    void startPreview(OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    /**
     * data is the new mode, MUTE or UNMUTE.
     */
    void setMute(int mute, OperationDelegateCallBack callBack);

    /**
     * data is the new clarity, HD or STANDEND.
     */
    void setVideoClarity(int clarity, OperationDelegateCallBack callBack);

    void startAudioTalk(OperationDelegateCallBack callBack);

    void stopAudioTalk(OperationDelegateCallBack callBack);

    /**
     * Saves the shown frame as a PNG in the folder; data is the file's path.
     */
    void snapshot(String folder, Context context, OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String folder, Context context, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    /**
     * data is {"DataDays":["dd",...]}: the days of the month that hold a recording.
     */
    void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack);

    /**
     * data is {"items":[{"startTime":s,"endTime":s},...]} in seconds since 1970.
     */
    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack);

    void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack);

    void destroyP2P();
}
