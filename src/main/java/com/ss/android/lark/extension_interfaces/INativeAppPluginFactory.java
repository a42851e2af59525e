/*
 * Describes one kind of plugin by its name and the list of API names it covers, and creates new
 * INativeAppPlugin instances through createPlugin.
 */
package com.ss.android.lark.extension_interfaces;

import com.bytedance.covode.number.Covode;

import java.util.List;

public interface INativeAppPluginFactory {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(87318);
        return true;
    }

    INativeAppPlugin createPlugin();

    List<String> getPluginApiNames();

    String getPluginName();
}
