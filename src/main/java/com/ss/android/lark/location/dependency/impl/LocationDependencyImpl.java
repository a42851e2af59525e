/*
 * Adapts AppLifecycle to the location module's app-state interface. A single anonymous
 * AppStateDependency forwards adding and removing listeners, and the foreground query, to the
 * AppLifecycle singleton, which is fetched on every call. getAppStateDependency always returns
 * that same object.
 */
package com.ss.android.lark.location.dependency.impl;

import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;
import com.ss.android.lark.location.dependency.ILocationModuleDependency;
import com.ss.android.lark.location.listener.AppStateListener;

/**
 * The location module's host: the app's state as AppLifecycle follows it.
 */
public class LocationDependencyImpl implements ILocationModuleDependency {
    private final AppStateDependency appStateDependency = new AppStateDependency() {
        @Override
        public void addListener(AppStateListener listener) {
            AppLifecycle.getInstance().addListener(listener);
        }

        @Override
        public void removeListener(AppStateListener listener) {
            // Removal goes to the same AppLifecycle singleton that addListener used, so the
            // listener is removed where it was added.
            AppLifecycle.getInstance().removeListener(listener);
        }

        @Override
        public boolean isAppForeground() {
            return AppLifecycle.getInstance().isForeground();
        }
    };

    @Override
    public AppStateDependency getAppStateDependency() {
        return appStateDependency;
    }
}
