/*
 * Forwards custom business monitoring events sent by cards to the monitor reporter, behind a
 * feature flag. cardMonitorReport reads the "lynxcard.businessmonitor.enable" flag. When it is
 * off, the call is answered at once; when it is on, the request's event array goes to
 * monitorEvents. monitorEvents reads each event's name and "categories" object, converts the
 * categories with jsonToMap, and calls report for events that carry an Int monitor_code. report
 * picks the kind of monitor code and flushes one reporter entry per event. In the shown branches
 * the card gets an empty response model whether or not anything was reported.
 */
package com.norriren.component.card.plugin

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.norriren.component.card.CardEnvironment
import com.norriren.component.card.statistics.CardMonitorReporter
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.annotation.LKPluginFunction
import com.norriren.framework.apiplugin.annotation.LKRequiredParam
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.apiplugin.common.LKBaseRequestModel
import com.norriren.framework.apiplugin.common.LKBaseResponseModel
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.code.CardMonitorCode
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin
import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.opmonitor.model.OPMonitorLevel
import com.obralix.lark.component.logger.trace.ComponentLogger
import java.io.Serializable

/**
 * 卡片业务监控自定义场景上报
 */
class ReportCardMonitorPlugin : OPPlugin() {

    /**
     * Copies the top-level keys of the JSON object into a new HashMap, keeping each value as
     * stored without conversion. Null or empty input yields an empty map.
     */
    private fun jsonToMap(jsonObject: JSONObject?): HashMap<String, Any?> {
        val hashMap = hashMapOf<String, Any?>()

        jsonObject?.let { jsonObj ->
            if (jsonObj.isNotEmpty()) {
                for (key in jsonObj.keys) {
                    hashMap[key] = jsonObj[key]
                }
            }
        }

        return hashMap
    }

    private fun monitorEvents(eventJSON: JSONArray?, invokeCallback: ApiCallback<CardMonitorReportResponseModel>) {
        // A null or empty array is logged and answered immediately, and no reporting takes place.
        if (eventJSON.isNullOrEmpty()) {
            ComponentLogger.logLocation("modules/biz/openplatform/universalcard/", "ReportCardMonitorPlugin", "73")
            Log.i("ReportCardMonitorPlugin", "monitor events is empty")
            invokeCallback.callback(CardMonitorReportResponseModel())
        } else {
            val size = eventJSON.size
            // Events are handled in array order; an entry that is not a JSON object comes back
            // null and is skipped.
            for (eventPosition in 0 until size) {
                val item = eventJSON.getJSONObject(eventPosition)
                if (item != null) {
                    val eventName = item.getString("event_name")
                    val categories = jsonToMap(item.getJSONObject("categories"))
                    // The as? Int cast accepts only values stored as Int. A code sent as the
                    // string "1001" gives null, so that event is logged and not reported.
                    val monitorCode = categories["monitor_code"] as? Int ?: null
                    val monitorMessage = categories["monitor_message"] as? String ?: null
                    val monitorDomain = categories["monitor_domain"] as? String ?: null
                    // Each event that is reported passes its whole categories map to report,
                    // including monitor_code, monitor_message and monitor_domain.
                    monitorCode?.let {
                        report(eventName, it, monitorMessage, monitorDomain, categories)
                    } ?: ComponentLogger.logLocation("modules/biz/openplatform/universalcard/", "ReportCardMonitorPlugin", "93").also {
                        Log.i("ReportCardMonitorPlugin", "monitorCode is null")
                    }
                }
            }
            // Answered once after the loop, however many events were reported or skipped.
            invokeCallback.callback(CardMonitorReportResponseModel())
        }
    }

    @LKPluginFunction(eventName = "reportCardMonitor", async = true)
    fun cardMonitorReport(
        event: LKEvent?,
        request: CardMonitorReportRequestModel?,
        invokeCallback: ApiCallback<CardMonitorReportResponseModel>
    ) {
        // The flag is read on every call, so switching it takes effect on the next request.
        if (CardEnvironment.getInstance().getFgValue("lynxcard.businessmonitor.enable")) {
            monitorEvents(request?.monitorEvents, invokeCallback)
        } else {
            invokeCallback.callback(CardMonitorReportResponseModel())
        }
    }

    private fun report(eventName: String, code: Int, msg: String?, monitorDomain: String?, categories: HashMap<String, Any?>?) {
        // An empty categories map reports nothing. The only shown caller, monitorEvents, calls
        // this only when categories held monitor_code, so the map is non-empty there.
        if (!categories.isNullOrEmpty()) {
            // A null or empty monitor_domain uses CardMonitorCode. Any other value builds an
            // OPMonitorCode under that domain. Both use the NORMAL level and msg.
            val monitorCode: OPMonitorCode = if (TextUtils.isEmpty(monitorDomain)) {
                CardMonitorCode(code, OPMonitorLevel.NORMAL, msg) //业务错误码
            } else {
                OPMonitorCode(
                    monitorDomain, //业务域
                    code,
                    OPMonitorLevel.NORMAL, //日志等级
                    msg
                )
            }
            // Every categories entry is attached to the event before flush sends it.
            CardMonitorReporter.Builder.create(eventName, monitorCode).addMap(categories).flush()
        }
    }

    /**
     * 监控上报请求体
     */
    class CardMonitorReportRequestModel : LKBaseRequestModel() {
        /**
         * An array of event objects, each read for an "event_name" string and a "categories"
         * object.
         */
        @JSONField(name = "monitorEvents")
        @LKRequiredParam
        var monitorEvents: JSONArray? = null
    }

    /**
     * 监控上报返回Model
     */
    class CardMonitorReportResponseModel : LKBaseResponseModel()


    class MonitorEventsItemModel : Serializable

    companion object
}
