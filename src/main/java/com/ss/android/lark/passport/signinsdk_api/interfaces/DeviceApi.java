package com.ss.android.lark.passport.signinsdk_api.interfaces;

/** The device as the passport registered it (served by the service loader). */
public interface DeviceApi {
    String getDeviceId();
}
