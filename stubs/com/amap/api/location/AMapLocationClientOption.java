package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's request option: the mode, once or continuous (with its
 * interval), whether mock locations are taken and whether an address is wanted.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        HIGH_ACCURACY,
        BATTERY_SAVING,
        DEVICE_SENSORS
    }

    AMapLocationMode locationMode = AMapLocationMode.HIGH_ACCURACY;
    boolean mockEnable = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean needAddress = true;
    long interval = 2000L;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        mockEnable = enable;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public AMapLocationClientOption setInterval(long intervalMillis) {
        interval = intervalMillis;
        return this;
    }
}
