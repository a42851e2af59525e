package com.ss.android.lark.passport.signinsdk_api.entity;

/**
 * The device id that passport registered for this install.
 */
public class DeviceId {
    private final String deviceId;

    public DeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
