package com.ss.android.lark.location.dependency;

import com.ss.android.lark.location.listener.AppStateListener;

/**
 * What the location module needs of the host (served through ClaymoreHelper's table).
 */
public interface ILocationModuleDependency {
    AppStateDependency getAppStateDependency();

    /** The app's foreground state, and listeners to its changes. */
    interface AppStateDependency {
        void addListener(AppStateListener listener);

        void removeListener(AppStateListener listener);

        boolean isAppForeground();
    }
}
