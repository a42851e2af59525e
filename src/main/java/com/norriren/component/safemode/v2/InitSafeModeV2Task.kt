package com.norriren.component.safemode.v2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norriren.component.safemode.v2.config.SafeModeConfigManager
import com.norriren.component.safemode.v2.page.PageActionMonitor
import com.norriren.component.safemode.v2.settings.SettingsActionManager
import com.norriren.framework.launch.task.AbstractLaunchTask

/**
 * Starts safe mode v2: counts crashes, loads the plugins and runs the settings actions left for
 * this start, applies the server config (running its immediate actions), and watches created
 * activities for page actions.
 */
class InitSafeModeV2Task : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            SafeModeV2ApiImpl.onCrash()
            previous?.uncaughtException(thread, throwable)
        }
        Handler(Looper.getMainLooper()).postDelayed({ SafeModeV2ApiImpl.onStable() }, STABLE_AFTER_MS)

        SettingsActionManager.loadPlugins()
        SafeModeConfigManager.applyStoredSettings()
        PageActionMonitor.registerLifecycleCallbacks()
    }

    companion object {
        private const val STABLE_AFTER_MS = 10_000L
    }
}
