package com.ss.android.lark.mira;

/** Gets a module that lives in a plugin, once the plugin is loaded. */
public interface PluginModuleCallback<T> {
}
