package com.ss.android.lark.location.dto;

import android.content.Context;

import com.ss.android.lark.jxlh.R;

/**
 * A location as the app hands it on: coordinates in a named coordinate system, how it was
 * found, and the provider's error code (0 when locating worked).
 */
public class LarkLocation {
    /** The tip shown when the administrator turned the location SDK off. */
    public static final int SDK_DISABLED_TIP = R.string.misc_location_sdk_disabled;

    /** The error code of a location that wasn't asked for, because the SDK is turned off. */
    public static final int ERROR_SDK_DISABLED = -2;

    public enum CoordinateSystem {
        DEFAULT,
        WGS,
        GCJ
    }

    private double latitude;
    private double longitude;
    private CoordinateSystem coordinateSystem = CoordinateSystem.DEFAULT;
    private int locationType;
    private int errorCode;
    private float accuracy;
    private String address;
    private long time;

    public static LarkLocation createSdkDisabledLocation(Context context) {
        LarkLocation location = new LarkLocation();
        location.setErrorCode(ERROR_SDK_DISABLED);
        location.setAddress(context.getString(SDK_DISABLED_TIP));
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public CoordinateSystem getCoordinateSystem() {
        return coordinateSystem;
    }

    public void setCoordinateSystem(CoordinateSystem coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
