package com.ss.android.lark.safemode.export.plugin;

import java.util.List;

/**
 * A module's contribution to safe mode, found through the service loader at start. Its actions
 * join the built-in ones under their names.
 */
public interface SafeModePlugin {
    String pluginName();

    List<SafeModeAction> actions();
}
