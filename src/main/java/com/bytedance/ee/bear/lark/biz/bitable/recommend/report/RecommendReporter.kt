package com.bytedance.ee.bear.lark.biz.bitable.recommend.report

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Where the base home's tab choice came from. */
enum class LoadFrom {
    CACHE,
    NETWORK,
    TIMEOUT,
    TIMEOUT_CACHE
}

/** The base home's tabs, as reported. */
enum class TabName(val value: String) {
    RECOMMEND("recommend"),
    MINE("mine")
}

/** When the base home page was created, for the load times its tabs report. */
data class HomePageTimeRecord(val homePageCreateTime: Long)

/** The base home's performance events: the tab choice, and how long the recommendations took. */
object RecommendReporter {
    @JvmStatic
    fun reportHomeDiversionCmi(isSuccess: Boolean, loadFrom: LoadFrom, tabName: String?, duration: Long, desc: String = "") {
        Statistics.sendEvent("ccm_bitable_homepage_diversion_cmi", JSONObject()
            .put("is_success", isSuccess)
            .put("load_from", loadFrom.name.lowercase())
            .put("tab_name", tabName ?: "")
            .put("duration", duration)
            .put("desc", desc))
    }

    /** total: since the page was created; request: until the answer came; render: showing it. */
    @JvmStatic
    fun reportLoadTime(total: Long, request: Long, render: Long) {
        Statistics.sendEvent("ccm_bitable_homepage_recommend_load_time", JSONObject()
            .put("total", total).put("request", request).put("render", render))
    }

    @JvmStatic
    fun reportHomePageLoadTime(total: Long, tabName: String, loadFrom: LoadFrom?, request: Long, render: Long) {
        Statistics.sendEvent("ccm_bitable_homepage_load_time", JSONObject()
            .put("total", total).put("tab_name", tabName).put("load_from", loadFrom?.name?.lowercase() ?: "")
            .put("request", request).put("render", render))
    }
}
