/*
 * Answers location requests from Android's LocationManager, trying the GPS, network and passive
 * providers in that order. A one-time request first takes the newest last-known fix across those
 * providers and passes it at once to notifyLocation. Without one, it asks the first enabled
 * provider for a single update on the main looper through onceListener, and reports null when no
 * provider is enabled or permission is missing. Continuous locating registers continuousListener
 * for updates every interval milliseconds. The continuous flag lets onRestartLocation resume
 * locating after a background pause, and release clears both listeners and the flag once the base
 * class holds no listener.
 */
package com.ss.android.lark.location.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ss.android.lark.location.dto.LarkLocation;
import com.ss.android.lark.location.listener.LocationRequestOption;
import com.ss.android.lark.log.Log;

import java.util.Collections;
import java.util.List;

/**
 * The system's location provider (LocationManager), in WGS coordinates. A one-time request
 * answers with the newest known location, else with the next fix of an enabled provider; a
 * failure (no provider, no permission) answers null.
 */
public class SystemLocationService extends BaseLocationService {
    private static final String TAG = "SystemLocationService";
    /**
     * Order matters: enabledProvider returns the first enabled entry, so GPS is chosen over
     * network and network over passive.
     */
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final LocationManager locationManager;
    /**
     * Set by getContinuousLocation and cleared only in release; onRestartLocation reads it to
     * decide whether a background pause is undone.
     */
    private boolean continuous;
    /**
     * Two separate listener objects let removeUpdates stop one-time or continuous updates without
     * touching the other.
     */
    private final LocationListener onceListener = new Listener(true);
    private final LocationListener continuousListener = new Listener(false);

    public SystemLocationService(Context context) {
        super(context);
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public String getProviderName() {
        return "System";
    }

    @Override
    public boolean getOnceLocation(LocationRequestOption option) {
        try {
            Location newest = null;
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the largest time; e.g. GPS at 1000 and network at 1500 gives
                // the network fix, while equal times keep the earlier provider because the test is
                // strict.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest != null) {
                // Listeners hear the result before this method returns, and notifyLocation drops
                // the one-time listeners as it tells them.
                notifyLocation(toLarkLocation(newest), Collections.singletonList(newest));
                return true;
            }
            String provider = enabledProvider();
            if (provider != null) {
                // Returns true before any fix exists; the result arrives later through
                // Listener.onLocationChanged.
                locationManager.requestSingleUpdate(provider, onceListener, Looper.getMainLooper());
                return true;
            }
            Log.i(TAG, "no location provider is enabled");
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission: " + e.getMessage());
        }
        // Reached with no enabled provider or no permission, so one-time listeners are still
        // answered and removed instead of waiting.
        notifyLocation(null, null);
        return false;
    }

    @Override
    public synchronized boolean getContinuousLocation(LocationRequestOption option) {
        // Set before starting, so that even when no provider is enabled now, the next return to
        // the foreground tries again.
        continuous = true;
        return startContinuous();
    }

    private boolean startContinuous() {
        String provider = enabledProvider();
        if (provider == null) {
            return false;
        }
        try {
            // A minimum distance of 0 makes updates depend on time alone, one per interval.
            locationManager.requestLocationUpdates(provider, interval, 0f, continuousListener, Looper.getMainLooper());
            return true;
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission: " + e.getMessage());
            return false;
        }
    }

    @Override
    public synchronized void onRestartLocation() {
        // Restarts only when continuous locating was asked for and some listener still waits.
        if (continuous && !isListenerEmpty()) {
            startContinuous();
        }
    }

    @Override
    public synchronized void onPauseLocation() {
        // Stops continuous updates only; a pending single update stays registered.
        locationManager.removeUpdates(continuousListener);
    }

    @Override
    public synchronized void release() {
        // removeLocationListener calls this after every removal, so the client is released only
        // once both listener lists are empty.
        if (isListenerEmpty()) {
            continuous = false;
            locationManager.removeUpdates(continuousListener);
            locationManager.removeUpdates(onceListener);
            // Unregisters the app state listener, so pause and restart stop firing.
            onRelease();
        }
    }

    private String enabledProvider() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Copies latitude, longitude, accuracy and fix time; other fields of the system fix are not
     * carried over.
     */
    private static LarkLocation toLarkLocation(Location location) {
        LarkLocation larkLocation = new LarkLocation();
        larkLocation.setLatitude(location.getLatitude());
        larkLocation.setLongitude(location.getLongitude());
        larkLocation.setCoordinateSystem(LarkLocation.CoordinateSystem.WGS);
        larkLocation.setAccuracy(location.getAccuracy());
        larkLocation.setTime(location.getTime());
        return larkLocation;
    }

    private final class Listener implements LocationListener {
        private final boolean once;

        Listener(boolean once) {
            this.once = once;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (once) {
                // The one-time listener unregisters itself before the result goes out.
                locationManager.removeUpdates(this);
            }
            notifyLocation(toLarkLocation(location), Collections.singletonList(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
