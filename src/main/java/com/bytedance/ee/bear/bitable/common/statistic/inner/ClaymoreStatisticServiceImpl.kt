/*
 * Concrete statistic service registered with Claymore as the StatisticTracer implementation. It
 * inherits all trace handling and passes each event to the first AppLogDependency the service
 * loader finds.
 */
package com.bytedance.ee.bear.bitable.common.statistic.inner

import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import com.bytedance.ee.bear.contract.applog.AppLogDependency
import com.bytedance.i18n.claymore.ClaymoreImpl
import com.bytedance.i18n.claymore.ClaymoreServiceLoader
import org.json.JSONObject

@ClaymoreImpl(StatisticTracer::class)
class ClaymoreStatisticServiceImpl : AbstractStatisticService() {

    /**
     * Loaded once when the service is constructed. If none is found it stays null, and
     * realSendEvent then drops every event.
     */
    private var appLogDependency: AppLogDependency? =
            ClaymoreServiceLoader.loadFirst(AppLogDependency::class.java)

    override fun realSendEvent(eventName: String, jsonObject: JSONObject) {
        appLogDependency?.sendEvent(eventName, jsonObject)
    }

}
