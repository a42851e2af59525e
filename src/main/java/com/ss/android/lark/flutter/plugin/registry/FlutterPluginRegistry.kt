package com.ss.android.lark.flutter.plugin.registry

import com.ss.android.lark.meego.support.PluginInstallListener

/**
 * The Flutter plugin that Meego pages run in. This build carries it built in, so installing it
 * completes at once and removing it only marks it removed until the next install.
 */
object FlutterPluginRegistry {
    @Volatile
    var installed: Boolean = true
        private set

    @Volatile
    var autoUpdate: Boolean = true

    @JvmStatic
    fun installPlugin(listener: PluginInstallListener) {
        listener.onStart()
        installed = true
        listener.onProgressUpdate(100)
        listener.onSuccess()
    }

    @JvmStatic
    fun uninstall() {
        installed = false
    }
}
