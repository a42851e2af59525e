package com.ss.android.lark.location.service;

import android.content.Context;
import android.location.Location;

import com.bytedance.supervisor.token.Token;
import com.ss.android.lark.location.dto.LarkLocation;
import com.ss.android.lark.location.listener.AppStateListener;
import com.ss.android.lark.location.listener.LocationChangeListener;
import com.ss.android.lark.location.listener.LocationRequestOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A location provider. Callers ask for one location (requestLocation) or for results until they
 * stop (requestContinuousLocation); each listener of a one-time request hears one result, a
 * continuous listener every result. While a request is open, the provider follows the app's
 * state: it pauses locating in the background and restarts it in the foreground.
 */
public abstract class BaseLocationService {
    protected final Context context;
    /** Milliseconds between two results of continuous locating. */
    protected long interval = 2000L;

    private final List<LocationChangeListener> onceListeners = new CopyOnWriteArrayList<>();
    private final List<LocationChangeListener> continuousListeners = new CopyOnWriteArrayList<>();
    private final AppStateListener appStateListener = (oldState, newState) -> {
        if (newState.isForeground()) {
            onRestartLocation();
        } else {
            onPauseLocation();
        }
    };
    private boolean appStateRegistered;

    protected BaseLocationService(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** Asks for one location; the token names the privacy-checked caller. */
    public boolean requestLocation(Token token, LocationChangeListener listener) {
        onceListeners.add(listener);
        followAppState();
        return getOnceLocation(null);
    }

    public boolean requestContinuousLocation(Token token, LocationChangeListener listener, LocationRequestOption option) {
        continuousListeners.add(listener);
        followAppState();
        return getContinuousLocation(option);
    }

    /** The listener hears no more results; with no listener left, the provider is released. */
    public void removeLocationListener(LocationChangeListener listener) {
        onceListeners.remove(listener);
        continuousListeners.remove(listener);
        release();
    }

    public void notifyLocation(LarkLocation larkLocation, List<Location> locations) {
        for (LocationChangeListener listener : onceListeners) {
            onceListeners.remove(listener);
            listener.onLocationChange(larkLocation, locations);
        }
        for (LocationChangeListener listener : continuousListeners) {
            listener.onLocationChange(larkLocation, locations);
        }
    }

    public boolean isListenerEmpty() {
        return onceListeners.isEmpty() && continuousListeners.isEmpty();
    }

    private synchronized void followAppState() {
        if (!appStateRegistered) {
            appStateRegistered = true;
            registerAppStateListener(appStateListener);
        }
    }

    /** Called once the provider has released its client: it stops following the app's state. */
    protected synchronized void onRelease() {
        if (appStateRegistered) {
            appStateRegistered = false;
            unregisterAppStateListener(appStateListener);
        }
    }

    /** Converts a location into this provider's coordinate system; by default it is kept. */
    public void convertCoordinate(LarkLocation larkLocation) {
    }

    public void registerAppStateListener(AppStateListener listener) {
    }

    public void unregisterAppStateListener(AppStateListener listener) {
    }

    public abstract String getProviderName();

    public abstract boolean getOnceLocation(LocationRequestOption option);

    public abstract boolean getContinuousLocation(LocationRequestOption option);

    public abstract void onRestartLocation();

    public abstract void onPauseLocation();

    /** Releases the provider's client once no listener is left. */
    public abstract void release();
}
