package com.ss.android.lark.app;

import android.content.res.Configuration;

import com.ss.android.lark.app.initiator.AppLauncher;

/**
 * The application that the manifest names. Hilt_LarkApplication injects it as onCreate begins;
 * its start is then the injected launcher's: network, auto-init modules, and the launch tasks.
 */
public class LarkApplication extends Hilt_LarkApplication {
    /**
     * Set by the application component's inject.
     */
    AppLauncher appLauncher;

    @Override
    public void onCreate() {
        super.onCreate();
        appLauncher.initNetwork(this);
        appLauncher.initAutoInit(this);
        appLauncher.initTasks(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        appLauncher.onConfigChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        appLauncher.onConfigChangedLate(newConfig);
    }
}
