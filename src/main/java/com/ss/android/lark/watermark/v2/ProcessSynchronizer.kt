package com.ss.android.lark.watermark.v2

import android.app.Application
import android.content.Context
import com.google.gson.Gson

/**
 * Hands the watermark to the app's other processes: the last global and partial data are kept
 * where every process of the app reads them.
 */
class ProcessSynchronizer(private val application: Application) {
    private val gson = Gson()

    fun syncGlobal(data: WatermarkData) = write(KEY_GLOBAL, data)

    fun syncPartial(data: WatermarkData) = write(KEY_PARTIAL, data)

    fun read(global: Boolean): WatermarkData? =
        prefs().getString(if (global) KEY_GLOBAL else KEY_PARTIAL, null)?.let { gson.fromJson(it, WatermarkData::class.java) }

    private fun write(key: String, data: WatermarkData) {
        prefs().edit().putString(key, gson.toJson(data)).apply()
    }

    private fun prefs() = application.getSharedPreferences("watermark_process_sync", Context.MODE_MULTI_PROCESS)

    companion object {
        private const val KEY_GLOBAL = "global"
        private const val KEY_PARTIAL = "partial"
    }
}

object WatermarkStatistics {
    @JvmStatic
    fun recordObviousWatermarkDisabled(disabled: Boolean) {
        com.ss.android.lark.log.Log.i("WatermarkStatistics", "obvious watermark disabled: $disabled")
    }
}
