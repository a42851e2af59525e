package com.norriren.component.safemode.v2

import android.content.Context
import com.ss.android.lark.safemode.export.api.CrashState
import com.ss.android.lark.safemode.export.api.ISafeModeV2Api
import com.ss.android.lark.utils.LarkContext

/**
 * The safe mode's service: the app's crashes in a row. The count goes up in the crash handler
 * that InitSafeModeV2Task installs and back to zero once a start has run for a while.
 */
class SafeModeV2ApiImpl : ISafeModeV2Api {
    override fun getCrashState(): CrashState = CrashState(getCrashCount())

    companion object {
        private const val PREFS = "safe_mode_v2"
        private const val KEY_CRASH_COUNT = "crash_count"

        @JvmStatic
        fun getCrashCount(): Int = prefs().getInt(KEY_CRASH_COUNT, 0)

        @JvmStatic
        fun onCrash() {
            prefs().edit().putInt(KEY_CRASH_COUNT, getCrashCount() + 1).commit()
        }

        @JvmStatic
        fun onStable() {
            prefs().edit().putInt(KEY_CRASH_COUNT, 0).apply()
        }

        private fun prefs() = LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }
}
