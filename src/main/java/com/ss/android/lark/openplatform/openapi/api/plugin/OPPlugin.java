package com.ss.android.lark.openplatform.openapi.api.plugin;

/**
 * Base of the open-platform API plugins. A plugin's methods marked with LKPluginFunction answer the
 * events of their names once the plugin is registered with an LKPluginManager.
 */
public abstract class OPPlugin {
}
