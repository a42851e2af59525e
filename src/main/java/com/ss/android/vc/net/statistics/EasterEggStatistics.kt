package com.ss.android.vc.net.statistics

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError

/** A heartbeat or polling call's own callback: counts and logs how the named operation ends. */
class EasterEggStatistics<T>(private val operation: String) : NetCallback<T> {
    @Volatile
    var successCount = 0
        private set

    @Volatile
    var errorCount = 0
        private set

    override fun onSuccess(data: T) {
        successCount++
        VCLogHelper.logInfo("VcNetStatistics", "$operation success, count=$successCount")
    }

    override fun onError(error: NetError) {
        errorCount++
        VCLogHelper.logInfo("VcNetStatistics", "$operation error=${error?.errorMessage()}, count=$errorCount")
    }
}
