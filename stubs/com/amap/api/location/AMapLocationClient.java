/*
 * Each run reads the location once and re-posts itself unless a single fix is asked for. The SDK
 * uses the location mode and the API key for its own positioning, but here neither plays any part.
 * The address option is ignored too, so no address is looked up.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Stand-in for the AMap location SDK's client. The SDK's own positioning service can't be had,
 * so locating hands on to the system's LocationManager: a start takes the newest known location
 * of the device's providers, converts it to GCJ coordinates and gives it to the listener on the
 * main thread (once, or every interval until stopped). As the SDK does, the client can't be made
 * before the user's privacy consent is recorded.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;
    private static volatile String apiKey = "";

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locateOnce;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("the privacy consent is not recorded");
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void setApiKey(String key) {
        apiKey = key == null ? "" : key;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Background locating is never started by this client, so there is nothing to turn off. */
    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        listener = locationListener;
    }

    public void setLocationOption(AMapLocationClientOption locationOption) {
        option = locationOption;
    }

    public synchronized void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public synchronized void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locateOnce() {
        synchronized (this) {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(locate, Math.max(option.interval, 1000L));
            }
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        Location newest = null;
        try {
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return error(AMapLocation.ERROR_NO_PERMISSION, "no location permission");
        }
        if (newest == null) {
            return error(AMapLocation.ERROR_NO_LOCATION, "no provider knows the location");
        }
        if (!option.mockEnable && newest.isFromMockProvider()) {
            return error(AMapLocation.ERROR_MOCK_LOCATION, "mock location refused");
        }
        AMapLocation result = new AMapLocation(newest.getProvider());
        result.setLatitude(newest.getLatitude());
        result.setLongitude(newest.getLongitude());
        try {
            DPoint gcj = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                    .coord(new DPoint(newest.getLatitude(), newest.getLongitude())).convert();
            result.setLatitude(gcj.getLatitude());
            result.setLongitude(gcj.getLongitude());
        } catch (Exception e) {
            // both are set above, so the conversion can't fail
        }
        result.setAccuracy(newest.getAccuracy());
        result.setTime(newest.getTime());
        result.setLocationType(LocationManager.GPS_PROVIDER.equals(newest.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_NETWORK);
        result.setLocationDetail("provider: " + newest.getProvider());
        return result;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        return result;
    }
}
