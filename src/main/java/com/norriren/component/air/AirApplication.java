package com.norriren.component.air;

import android.app.Application;

/**
 * Base of the app's Application: injects the application's dependencies first thing in
 * onCreate, before any of the subclass's start runs.
 */
public abstract class AirApplication extends Application {
    @Override
    public void onCreate() {
        customInject();
        super.onCreate();
    }

    public abstract void customInject();
}
