/*
 * Receives batches of report events from the JS bridge under "biz.bitable.report" and sends each
 * event to route handlers chosen by name. Attaching registers a ReportFileHandler under
 * "open_file" and notifies every handler in the map. Detaching notifies them and empties the map,
 * so reports that arrive before the next attach find no handler and are only logged as errors.
 */
package com.bytedance.ee.bear.bitable.plugin

import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.bitable.common.statistic.handler.ReportFileHandler
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.jsbridge.BridgeHandler
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.algorithm.TokenUtils
import com.bytedance.ee.util.io.NonProguardWithoutSerializable
import com.bytedance.ee.util.json.JsonUtils
import org.json.JSONException

/**
 * The doc flag is passed to the ReportFileHandler created on each attach.
 */
class BitableReportPlugin(val doc: Boolean = false) : DocumentPlugin() {
    interface ReportRouteHandler {
        fun onAttach(host: DocumentHost?)
        fun onDetach(host: DocumentHost?)

        @Throws(JSONException::class)
        fun handleModel(model: ReportModel)
    }

    class ReportList(val list: ArrayList<ReportModel>) : NonProguardWithoutSerializable

    class ReportModel(
        val time: Long,
        val token: String,
        val router: Array<String>?,
        val event: String,
        val extra: JSONObject?
    ) : NonProguardWithoutSerializable

    override fun getBridgeHandlers(handlersHolder: MutableMap<String, BridgeHandler<*>>) {
        handlersHolder["biz.bitable.report"] = ReportBridgeHandler()
    }

    // Used for models that carry no router of their own
    val defaultRouter by lazy {
        arrayOf("open_file")
    }
    @JvmField
    val handlers = mutableMapOf<String, ReportRouteHandler>()

    override fun onAttachToHost(host: DocumentHost) {
        super.onAttachToHost(host)
        // This must be registered on every attach, because onDetachFromHost clears the map; an
        // existing entry with the same key is replaced.
        handlers["open_file"] = ReportFileHandler(doc)
        handlers.forEach { (_, handler) ->
            handler.onAttach(host)
        }
    }

    override fun onDetachFromHost(host: DocumentHost) {
        super.onDetachFromHost(host)
        handlers.forEach { (_, handler) ->
            handler.onDetach(host)
        }
        // Clearing happens only after every handler has received onDetach.
        handlers.clear()
    }

    inner class ReportBridgeHandler : BridgeHandler<ReportList> {
        override fun handle(params: ReportList?, callback: BridgeCallback?) {
            StatisticLogHelper.logDebugLazy(LOG_TAG) {
                // The logged copy leaves out the extra payload
                val printData = params?.list?.map {
                    ReportModel(
                        time = it.time,
                        token = it.token,
                        router = it.router,
                        event = it.event,
                        extra = null
                    )
                }
                TokenUtils.replaceToken(JsonUtils.toJsonString(printData))
            }
            // Handler errors are caught and logged, and the callback is never invoked. The first
            // exception stops the rest of the batch, including the remaining routers of the same
            // model.
            try {
                params?.list?.forEach { model ->
                    (model.router ?: defaultRouter).forEach {
                        val handler = handlers[it]
                        if (handler == null) {
                            Logger.e(LOG_TAG, "not find match handler $it")
                        } else {
                            handler.handleModel(model)
                        }
                    }
                }
            } catch (ex: Exception) {
                Logger.e(LOG_TAG, ex)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "BitableReportPlugin"
    }
}
