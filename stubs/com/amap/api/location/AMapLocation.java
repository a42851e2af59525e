package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's result: a location in GCJ coordinates, or an error code
 * (0 when locating worked) with its text.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** The app may not read the location. */
    public static final int ERROR_NO_PERMISSION = 12;
    /** No location provider knows where the device is. */
    public static final int ERROR_NO_LOCATION = 13;
    /** The location came from a mock provider, which the request refused. */
    public static final int ERROR_MOCK_LOCATION = 14;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 5;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String locationDetail = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /** The GPS accuracy status; unknown (-1), as no satellite data is read. */
    public int getGpsAccuracyStatus() {
        return -1;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getAddress() {
        return address;
    }

    /** The result as text; a level above 1 adds the details. */
    public String toStr(int level) {
        String text = "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#errorCode=" + errorCode;
        if (level > 1) {
            text += "#errorInfo=" + errorInfo + "#locationType=" + locationType + "#provider=" + getProvider()
                    + "#accuracy=" + getAccuracy() + "#time=" + getTime();
        }
        return text;
    }
}
