package com.norriren.component.dybrid.dybridoffline

import android.content.Context
import com.ss.android.lark.log.Log

/**
 * Keeps the offline web packages (the resources hybrid pages load without the network) up to
 * date. The package service is not in the build, so an update only records when it was asked for
 * (in the "dybrid_offline" preferences).
 */
object DybridOfflineHelper {
    @JvmStatic
    fun updateResources(context: Context?) {
        context ?: return
        Log.i("DybridOfflineHelper", "updateResources")
        context.getSharedPreferences("dybrid_offline", Context.MODE_PRIVATE).edit()
            .putLong("last_update", System.currentTimeMillis()).apply()
    }
}
