package com.ss.android.lark.passport_api;

import android.content.Context;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.passport.signinsdk_api.entity.DeviceId;

/**
 * Hands out the device id that passport registered for this install.
 */
public interface DeviceIdService {
    void getDeviceId(Context context, IGetDataCallback<DeviceId> callback);
}
