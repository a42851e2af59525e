package com.ss.android.lark.map.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.ss.android.lark.location.dto.LarkLocation;
import com.ss.android.lark.location.listener.LocationRequestOption;

/**
 * Converts between the AMap SDK's types and the app's.
 */
public final class AmapConverter {
    private AmapConverter() {
    }

    /** The AMap result as a LarkLocation; AMap gives GCJ coordinates. */
    public static LarkLocation toLarkLocation(AMapLocation aMapLocation) {
        LarkLocation larkLocation = new LarkLocation();
        larkLocation.setLatitude(aMapLocation.getLatitude());
        larkLocation.setLongitude(aMapLocation.getLongitude());
        larkLocation.setCoordinateSystem(LarkLocation.CoordinateSystem.GCJ);
        larkLocation.setLocationType(aMapLocation.getLocationType());
        larkLocation.setErrorCode(aMapLocation.getErrorCode());
        larkLocation.setAccuracy(aMapLocation.getAccuracy());
        larkLocation.setAddress(aMapLocation.getAddress());
        larkLocation.setTime(aMapLocation.getTime());
        return larkLocation;
    }

    public static AMapLocationClientOption.AMapLocationMode toLocationMode(LocationRequestOption.Priority priority) {
        switch (priority) {
            case HIGH_ACCURACY:
                return AMapLocationClientOption.AMapLocationMode.HIGH_ACCURACY;
            case LOW_POWER:
                return AMapLocationClientOption.AMapLocationMode.BATTERY_SAVING;
            default:
                return AMapLocationClientOption.AMapLocationMode.BATTERY_SAVING;
        }
    }
}
