package com.ss.android.lark.appcontext.applifecycle;

/** Told when the app moves between foreground and background. */
public interface AppLifecycleListener {

    /** Whether the app has a started activity. */
    enum AppLifecycleState {
        BACKGROUND(false),
        FOREGROUND(true);

        private final boolean foreground;

        AppLifecycleState(boolean foreground) {
            this.foreground = foreground;
        }

        public boolean isForeground() {
            return foreground;
        }
    }

    void onAppLifecycleChanged(AppLifecycleState oldState, AppLifecycleState newState);
}
