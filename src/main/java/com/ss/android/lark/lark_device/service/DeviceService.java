package com.ss.android.lark.lark_device.service;

/** The device's id as the app knows it, and who is told when it changes. */
public interface DeviceService {
    /** Told of the device's new id. */
    interface DeviceIdChangeListener {
        void onDeviceIdChanged(String deviceId);
    }

    String getDeviceIdFromLocal();

    void addDeviceIdChangeListener(DeviceIdChangeListener listener);

    void removeDeviceIdChangeListener(DeviceIdChangeListener listener);
}
