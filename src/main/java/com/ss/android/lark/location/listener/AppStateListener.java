package com.ss.android.lark.location.listener;

import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener;

/**
 * Told when the app moves between foreground and background, so a location service can pause
 * and restart its continuous locating.
 */
public interface AppStateListener extends AppLifecycleListener {
}
