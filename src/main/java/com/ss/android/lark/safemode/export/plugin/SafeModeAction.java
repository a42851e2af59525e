package com.ss.android.lark.safemode.export.plugin;

/**
 * One thing safe mode can do when its server config asks for it (clear a store, delete a file...).
 * Profiles name the action by {@link #actionName()} and hand it their externalInfo.
 */
public interface SafeModeAction {
    String actionName();

    /**
     * Runs the action.
     *
     * @param externalInfo the profile's data for the action; may be null
     * @return what the action reports back (goes to statistics); may be null
     */
    String execute(String externalInfo);
}
