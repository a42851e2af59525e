package com.ss.android.vc.meeting.framework.meeting;

/** Told of the RTC engine's errors. */
public abstract class RtcListener {
    public void onError(int errorCode) {
    }

    public void onMediaDeviceError(int deviceType, String name, int errorCode) {
    }
}
