package com.norriren.framework.apiplugin.entity;

/**
 * The result of handing an event to the plugins: whether one of them handled it.
 */
public class LKPluginHandleResult extends LKBasePluginResult {
    private final boolean handled;

    public LKPluginHandleResult(boolean handled) {
        this.handled = handled;
    }

    public boolean isHandled() {
        return handled;
    }
}
