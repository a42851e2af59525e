package com.ss.android.lark.meego.support

/**
 * The Flutter plugin that Meego pages run in (served by the service loader): whether it is built
 * in or installed, its version, and installing, updating and removing it.
 */
interface FlutterPluginApi {
    /** Starts the plugin, installing it first when it has to be. */
    fun play()

    fun installOrUpdatePluginIfNeed(listener: PluginInstallListener)

    fun getVersion(): String

    fun isInstalled(): Boolean

    fun uninstall()

    fun isAutoUpdatePlugin(): Boolean

    fun setAutoUpdatePlugin(autoUpdate: Boolean)

    fun isFlutterBuiltIn(): Boolean
}
