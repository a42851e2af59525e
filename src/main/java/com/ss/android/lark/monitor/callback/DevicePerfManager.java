package com.ss.android.lark.monitor.callback;

import com.obralix.lark.platform.component.deviceperf.DevicePerfUtils;

/** Whether this is a low-end device, as {@link DevicePerfUtils} rates it. */
public class DevicePerfManager {
    private static final DevicePerfManager INSTANCE = new DevicePerfManager();

    public static DevicePerfManager getInstance() {
        return INSTANCE;
    }

    public boolean isLowDevice() {
        return DevicePerfUtils.isLowDevice();
    }

    public boolean isLowEndDevice() {
        return DevicePerfUtils.isLowDevice();
    }
}
