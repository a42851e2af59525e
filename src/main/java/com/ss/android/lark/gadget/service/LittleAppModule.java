package com.ss.android.lark.gadget.service;

import com.ss.android.lark.log.Log;

/**
 * The little-app (gadget) module. The gadget engine itself is not part of this build; init only
 * marks the module ready, once.
 */
public class LittleAppModule {
    private static final String TAG = "LittleAppModule";

    private volatile boolean initialized;

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        Log.i(TAG, "little app module initialized");
    }

    public boolean isInitialized() {
        return initialized;
    }
}
