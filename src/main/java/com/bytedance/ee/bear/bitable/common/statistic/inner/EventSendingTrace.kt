/*
 * Sends events by forwarding realSendEvent to the AppLogDependency, which Koin resolves lazily on
 * first use.
 */
package com.bytedance.ee.bear.bitable.common.statistic.inner

import com.bytedance.ee.bear.contract.applog.AppLogDependency
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

internal class EventSendingTrace : AbstractStatisticService() {
    private val contractServiceLazy = inject<AppLogDependency>(AppLogDependency::class.java)
    private val contractService by contractServiceLazy

    override fun realSendEvent(eventName: String, jsonObject: JSONObject) {
        contractService.sendEvent(eventName, jsonObject)
    }

}
