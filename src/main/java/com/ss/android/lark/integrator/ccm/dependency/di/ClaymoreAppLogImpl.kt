package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.contract.applog.AppLogDependency
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Serves the documents' event log through the app's statistics. */
class ClaymoreAppLogImpl : AppLogDependency {
    override fun sendEvent(eventName: String, params: JSONObject) {
        Statistics.sendEvent(eventName, params)
    }
}
