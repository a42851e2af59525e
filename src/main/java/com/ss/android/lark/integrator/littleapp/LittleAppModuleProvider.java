/*
 * Builds one LittleAppModule when the class loads, and getInstance().getModule() returns that same
 * object on every call.
 */
package com.ss.android.lark.integrator.littleapp;

import com.ss.android.lark.gadget.service.LittleAppModule;

/** Holds the app's one little-app module. */
public class LittleAppModuleProvider {
    private static final LittleAppModuleProvider INSTANCE = new LittleAppModuleProvider();

    private final LittleAppModule module = new LittleAppModule();

    public static LittleAppModuleProvider getInstance() {
        return INSTANCE;
    }

    public LittleAppModule getModule() {
        return module;
    }
}
