/*
 * Serves the Flutter plugin API for a build that carries Flutter itself; install state and
 * auto-update come from FlutterPluginRegistry.
 */
package com.ss.android.lark.flutter.plugin

import com.norriren.framework.utils.ApkUtil
import com.ss.android.lark.flutter.plugin.registry.FlutterPluginRegistry
import com.ss.android.lark.meego.support.FlutterPluginApi
import com.ss.android.lark.meego.support.MeegoCommon
import com.ss.android.lark.meego.support.PluginInstallListener

/** The Flutter plugin API, served by the service loader: the built-in plugin of this build. */
class FlutterPlugin : FlutterPluginApi {
    override fun play() {
        // Installs only when the registry reports the plugin as not installed, using a listener
        // that overrides nothing.
        if (!FlutterPluginRegistry.installed) {
            installOrUpdatePluginIfNeed(object : PluginInstallListener() {})
        }
    }

    override fun installOrUpdatePluginIfNeed(listener: PluginInstallListener) {
        FlutterPluginRegistry.installPlugin(listener)
    }

    /**
     * The plugin version is the app's own version name.
     */
    override fun getVersion(): String = ApkUtil.getAppVersionName(MeegoCommon.getApplication2())

    override fun isInstalled(): Boolean = FlutterPluginRegistry.installed

    override fun uninstall() {
        FlutterPluginRegistry.uninstall()
    }

    override fun isAutoUpdatePlugin(): Boolean = FlutterPluginRegistry.autoUpdate

    override fun setAutoUpdatePlugin(autoUpdate: Boolean) {
        FlutterPluginRegistry.autoUpdate = autoUpdate
    }

    /**
     * Fixed at true, in line with the version being taken from the app itself.
     */
    override fun isFlutterBuiltIn(): Boolean = true
}
