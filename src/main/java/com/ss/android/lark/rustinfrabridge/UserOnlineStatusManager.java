package com.ss.android.lark.rustinfrabridge;

import android.content.Context;

import com.bytedance.lark.sdk.Sdk;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;
import com.ss.android.lark.rustinfrabridge.netstate.api.WSConnState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's online status as the Rust SDK sees it: the network level and push connection state
 * with their listeners, whether the user's online step has started or finished, and the app state
 * (foreground or background) that the SDK is told.
 */
public final class UserOnlineStatusManager {
    /** Keeps the app state that the SDK was last told. */
    public static final class OnlineStatusService {
        private volatile AppLifecycleListener.AppLifecycleState appState;

        public void updateAppState(AppLifecycleListener.AppLifecycleState state) {
            appState = state;
        }

        public AppLifecycleListener.AppLifecycleState getAppState() {
            return appState;
        }
    }

    /** Passes each foreground or background move of the app on to the online status service. */
    public static final class AppStateObserver {
        private boolean registered;

        public synchronized void register(Context context) {
            if (registered) {
                return;
            }
            registered = true;
            AppLifecycle.getInstance().addListener((oldState, newState) -> ONLINE_STATUS_SERVICE.updateAppState(newState));
        }
    }

    private static final UserOnlineStatusManager INSTANCE = new UserOnlineStatusManager();
    private static final OnlineStatusService ONLINE_STATUS_SERVICE = new OnlineStatusService();
    private static final AppStateObserver APP_STATE_OBSERVER = new AppStateObserver();

    private final List<NetworkLevelListener> networkLevelListeners = new CopyOnWriteArrayList<>();
    private final List<WSConnState.WSConnStateListener> connStateListeners = new CopyOnWriteArrayList<>();
    private volatile NetworkLevelListener.NetworkLevel networkLevel = NetworkLevelListener.NetworkLevel.NORMAL;

    private UserOnlineStatusManager() {
    }

    public static UserOnlineStatusManager getInstance() {
        return INSTANCE;
    }

    public static OnlineStatusService getOnlineStatusService() {
        return ONLINE_STATUS_SERVICE;
    }

    public static AppStateObserver getAppStateObserver() {
        return APP_STATE_OBSERVER;
    }

    public NetworkLevelListener.NetworkLevel getNetworkLevel() {
        return networkLevel;
    }

    public void addNetworkLevelListener(NetworkLevelListener listener) {
        networkLevelListeners.add(listener);
    }

    public void removeNetworkLevelListener(NetworkLevelListener listener) {
        networkLevelListeners.remove(listener);
    }

    public void addWSConnStateListener(WSConnState.WSConnStateListener listener) {
        connStateListeners.add(listener);
    }

    public void removeWSConnStateListener(WSConnState.WSConnStateListener listener) {
        connStateListeners.remove(listener);
    }

    public boolean isMakeUserOnlineStart() {
        return Sdk.isMakeOnlineStarted();
    }

    public boolean isMakeUserOnlineFinish() {
        return Sdk.isMakeOnlineFinish();
    }
}
