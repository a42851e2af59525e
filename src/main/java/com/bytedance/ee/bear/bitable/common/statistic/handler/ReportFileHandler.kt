/*
 * Turns report events from the web document and the bitable SDK into open-file statistics tied to
 * one trace id. onAttach must run first: it stores the document and hooks a bridge listener for
 * page load start and load errors. In doc mode it adopts an existing trace id; otherwise it
 * creates a new trace with an OpenFileConsumer and records the open start. handleModel then
 * dispatches each event by name. Render and edit events are handled in both modes, while
 * dashboard, view-switch, first-screen and ready events are handled only in non-doc mode when the
 * open type is Main. Every report is skipped while traceId is null.
 */
package com.bytedance.ee.bear.bitable.common.statistic.handler

import com.bytedance.ee.bear.bitable.common.ViewTypeUtils
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticConstant.OpenFile.OpenType
import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import com.bytedance.ee.bear.bitable.common.statistic.consumer.OpenFileConsumer
import com.bytedance.ee.bear.bitable.common.statistic.helper.BitableOpenFileStatistic
import com.bytedance.ee.bear.bitable.common.statistic.helper.PerformanceWarningReporter
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper
import com.bytedance.ee.bear.bitable.common.statistic.helper.getTraceId
import com.bytedance.ee.bear.bitable.plugin.BitableReportPlugin
import com.bytedance.ee.bear.contract.AppContract
import com.bytedance.ee.bear.contract.WebViewContract
import com.bytedance.ee.bear.document.DocBridgeWebViewV2
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentViewModel
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.algorithm.JsonUtils
import com.bytedance.ee.util.ui.UiHandler
import org.json.JSONException
import org.koin.java.KoinJavaComponent

/**
 * 数据上报 处理者
 *
 **/
@Suppress("UnstableApiUsage")
class ReportFileHandler(private val doc: Boolean) : BitableReportPlugin.ReportRouteHandler {

    companion object {

    }

    /**
     * Set in onAttach and cleared in onDetach; its origin URL token is compared with each event's
     * token.
     */
    private var document: DocumentViewModel? = null
    /**
     * Kept so that onDetach removes the same listener instance that onAttach added.
     */
    private var bridgeListener: WebViewContract.CountrySelectContract? = null
    /**
     * Only assigned in non-doc mode, so doc-mode handlers never enter the SDK event branch of
     * handleModel.
     */
    private var openType: OpenType? = null

    /**
     * Both dependencies are resolved lazily from Koin on first access.
     */
    private val tracer: StatisticTracer by KoinJavaComponent.inject(StatisticTracer::class.java)
    private val bitableContract: AppContract by KoinJavaComponent.inject(AppContract::class.java)

    // docs上报的渲染成功事件
    // 意味着文档内容被加载
    private fun reportRenderEnd(model: BitableReportPlugin.ReportModel) {
        // A missing extra leaves key and code null, which counts as a failure below.
        val key = model.extra?.getString("docs_result_key")
        val code = model.extra?.getString("docs_result_code")
        val clientVarFrom = model.extra?.getString("clientvar_from")
        // Success needs key "other" and code "0" exactly; for example, key "other" with code "1"
        // reports an open failure.
        if (key != "other" || code != "0") {
            traceId?.also { BitableOpenFileStatistic.reportOpenFail(it, model.time, model.extra) }
        }
        else {
            // Doc mode records TTV along with where the client vars came from; non-doc mode only
            // stores that source as an extra.
            if (doc) {
                traceId?.also { BitableOpenFileStatistic.reportTtvFrom(it, model.time, clientVarFrom) }
            } else {
                traceId?.also { BitableOpenFileStatistic.addClientVarFrom(it, clientVarFrom) }
            }
        }
    }

    // docs上报的编辑成功事件
    private fun reportEdit(model: BitableReportPlugin.ReportModel) {
        // Only doc mode records TTU completion from this event.
        if (doc) {
            traceId?.also { BitableOpenFileStatistic.reportTtuCompleted(it, model.time) }
        }
    }

    // sdk的first screen stage成功
    // 用于打点首屏渲染完成的
    private fun reportFirstScreen(model: BitableReportPlugin.ReportModel) {
        val viewType = model.extra?.getString("viewType")
        val blockType = model.extra?.getString("blockType")
        val isFormV2 = model.extra?.getBoolean("isFormV2")
        // View-type extras and first paint are recorded for every block type, not just tables.
        traceId?.also {
            BitableOpenFileStatistic.addViewTypeExtras(it, viewType, blockType, isFormV2)
            BitableOpenFileStatistic.reportSdkFirstPaint(it, model.time)
        }
        // TTV is recorded only for table blocks whose view type is present, supported and not
        // skipped; for example, a null viewType records first paint but no TTV.
        if (blockType == "BITABLE_TABLE") {
            if (viewType != null && !ViewTypeUtils.isUnsupportedViewType(viewType) && !ViewTypeUtils.isSkippedViewType(viewType)) {
                traceId?.also { BitableOpenFileStatistic.reportTtv(it, model.time) }
            }
        }
    }

    // sdk的bitableIsReady事件
    // 意味着首屏视图对于用户已经可以互动
    private fun reportReady(model: BitableReportPlugin.ReportModel) {
        val viewType = model.extra?.getString("viewType")
        val blockType = model.extra?.getString("blockType")
        // Uses the same table and view-type gate as reportFirstScreen.
        if (blockType == "BITABLE_TABLE") {
            if (viewType != null && !ViewTypeUtils.isUnsupportedViewType(viewType) && !ViewTypeUtils.isSkippedViewType(viewType)) {
                traceId?.also { BitableOpenFileStatistic.reportTtu(it, model.time) }
            }
        }
    }

    // 仪表盘的SDK首屏tti
    private fun reportDashboard(model: BitableReportPlugin.ReportModel) {
        traceId?.also {
            // 记录仪表盘tti
            BitableOpenFileStatistic.reportTtvDirect(it, model.time)
            // 记录sdk耗时
            BitableOpenFileStatistic.reportTtuExtras(it, model.time, model.extra)
        }
    }

    // sdk切换视图、分组
    private fun reportViewSwitch(model: BitableReportPlugin.ReportModel) {
        traceId?.also {
            // 记录切换类型
            BitableOpenFileStatistic.reportViewOrBlockSwitch(it, model.time, model.extra)
        }
    }

    @Throws(JSONException::class)
    override fun handleModel(model: BitableReportPlugin.ReportModel) {
        Logger.info("BitableStatistic", "ReportFileHandler handle ${if (doc) "doc " else ""}${model.event} ${model.extra}")
        // A null document yields a null token, so any event that carries a token is treated as a
        // mismatch.
        val urlToken = document?.originBearUrl?.token
        if (model.token != urlToken) {
            StatisticLogHelper.logInfo(
                "ReportFileHandler",
                "token not match ${model.event} ${JsonUtils.mask(urlToken)} ${JsonUtils.mask(model.token)}"
            )
            // A mismatch only logs and warns; the event is still dispatched below.
            traceId?.also {
                PerformanceWarningReporter.report(
                    tracer,
                    it,
                    "token_not_match",
                    mapOf("event" to model.event)
                )
            }
        }
        when (model.event) {
            "docs_render_end" -> reportRenderEnd(model)
            "docs_edit_doc" -> reportEdit(model)
        }
        // SDK events count only for the main open in non-doc mode; share-record opens and doc-mode
        // handlers ignore them.
        if (!doc && openType == OpenType.Main) {
            when (model.event) {
                "mobile_dashboard-ttu" -> reportDashboard(model)
                "bitable_view_or_block_switch" -> reportViewSwitch(model)
                "BITABLE_SDK_FIRST_SCREEN_SUCCESS" -> reportFirstScreen(model)
                "BITABLE_SDK_BITABLE_IS_READY" -> reportReady(model)
            }
        }
    }

    /**
     * Shared by every report method and by the bridge listener; while it is null, all reports and
     * warnings are skipped.
     */
    private var traceId: String? = null

    override fun onAttach(host: DocumentHost?) {
        document = host?.getDocumentViewModel()
        val webView = host?.getBrowser()?.getWebView()
        if (webView is DocBridgeWebViewV2) {
            // Only onLoadStart and onLoadError report anything; the other callbacks do nothing.
            val listener = object : WebViewContract.CountrySelectContract {

                override fun onLoadStart(url: String?) {
                    // Stamps render start with the wall-clock time at which page loading began.
                    traceId?.also { BitableOpenFileStatistic.reportStartRender(it, System.currentTimeMillis()) }
                }

                override fun onLoadEnd(url: String?) {
                }

                override fun onLoadError(error: Throwable?, extras: MutableMap<String, String>?) {
                    // 延迟200ms上报打开失败
                    traceId?.also { UiHandler.postDelayed(ReportRunnable(it, extras), 200) }
                }

                override fun onDetached() {
                }

                override fun onAttached() {
                }

                override fun onShown() {
                }

                override fun onHidden() {
                }

                override fun onLoadSuccess(extras: MutableMap<String, String>?) {
                }

            }
            bridgeListener = listener
            webView.addBridgeListener(listener)
        }
        // Doc mode creates no trace of its own.
        if (doc) {
            val existTraceId = document?.getTraceId()
            Logger.info("BitableStatistic", "ReportFileHandler existTraceId=$existTraceId this=$this")
            // traceId is set only when this b call returns true; otherwise it keeps its previous
            // value.
            if (com.bytedance.ies.bullet.kit.resourceloader.loader.f.b.b(existTraceId)) {
                traceId = existTraceId
            }
        } else {
            // Non-doc mode owns the trace: it creates it, stores it on the document under
            // OPEN_FILE_TRACE_ID, and attaches an OpenFileConsumer before the open start is
            // reported.
            val newTraceId = tracer.createNormalTrace()
            traceId = newTraceId
            document?.setExtraData("OPEN_FILE_TRACE_ID", newTraceId)
            tracer.addNormalConsumer(newTraceId, OpenFileConsumer())
            val bearUrl = document?.bearUrl
            // A path containing "record", such as /record/abc, marks a share-record open; a
            // missing URL or path falls back to Main.
            openType = if (bearUrl?.path?.contains("record") == true) {
                OpenType.ShareRecord
            } else {
                OpenType.Main
            }
            // A missing or non-numeric start time becomes null when passed on.
            val startTime = bitableContract.getValue("start_open", "start_time")
            BitableOpenFileStatistic.reportOpenStart(newTraceId, startTime?.toLongOrNull(), bearUrl, openType)
        }
    }

    override fun onDetach(host: DocumentHost?) {
        // Clearing openType stops handleModel from taking the SDK event branch.
        document = null
        openType = null
        // The listener is removed only if the host's current web view is a DocBridgeWebViewV2.
        bridgeListener?.also {
            (host?.getBrowser()?.getWebView() as? DocBridgeWebViewV2)?.removeBridgeListener(it)
        }
    }

}
