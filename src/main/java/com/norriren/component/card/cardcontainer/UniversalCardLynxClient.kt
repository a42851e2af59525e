/*
 * Tracks one card's render timing, passing lifecycle steps to an optional CardCallback and metrics
 * to CardActionReporter. bindCard must run before the overrides fire: most of them read the
 * lateinit cardContext and would throw UninitializedPropertyAccessException without it. Three
 * start times are kept, set by bindCard, by a(url) and by a(), and each timing report subtracts
 * all three from one reading of the current time. setTemplateJsVersion and setCardLifeCycle are
 * optional; without them reports carry an empty version and callbacks are skipped.
 */
package com.norriren.component.card.cardcontainer

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.card.protocol.CardCallback
import com.norriren.component.card.protocol.CardContext
import com.norriren.component.card.statistics.CardActionReporter
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxPerfMetric
import com.lynx.tasm.l
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.util.LarkLogger

class UniversalCardLynxClient : l() {
    /**
     * Durations are the current System.currentTimeMillis minus these values, so while a start is
     * still 0 its duration equals the whole epoch time rather than an elapsed span.
     */
    private var renderStartTime: Long = 0
    private var loadStartTime: Long = 0
    private var pageStartTime: Long = 0

    /**
     * Stays null until bindCard, so any report sent earlier carries a null id.
     */
    private var cardId: String? = null
    private lateinit var cardContext: CardContext
    private var cardCallback: CardCallback? = null
    /**
     * Empty until setTemplateJsVersion runs; attached to every timing and error report.
     */
    private var templateJsVersion: String = ""
    override fun a() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94029).isSupported) {
            return
        }
        super.a()
        // Start point for the third duration in later timing reports.
        loadStartTime = System.currentTimeMillis()
        // Reports time since bindCard's startTime; for example, a startTime of 1000 and a current
        // time of 1250 reports 250.
        CardActionReporter.reportRenderDuration(
            cardId,
            cardContext.renderTrace,
            System.currentTimeMillis() - renderStartTime
        )
        cardCallback?.onStart(cardContext)
    }

    override fun b() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94021).isSupported) {
            return
        }
        super.b()
        val logText = "${hashCode()} onFirstScreen"
        LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "107")
        Log.i(TAG, logText)
        // With no callback set, the safe call skips evaluating cardContext, so this path does not
        // need bindCard.
        cardCallback?.onFinish(cardContext)
    }

    override fun c() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94023).isSupported) {
            return
        }
        super.c()
        val logText = "${hashCode()} onRuntimeReady"
        LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "113")
        Log.i(TAG, logText)
        cardCallback?.onDestroy(cardContext)
    }

    override fun a(timingMap: MutableMap<String, Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(timingMap), this, changeQuickRedirect, false, 94020).isSupported) {
            return
        }
        super.a(timingMap)
        // One timestamp is shared by all three durations, so they differ only by their start
        // points.
        val currentTime = System.currentTimeMillis()
        CardActionReporter.reportTiming(
            0,
            cardId,
            cardContext.renderTrace,
            currentTime - renderStartTime,
            currentTime - pageStartTime,
            currentTime - loadStartTime,
            timingMap,
            templateJsVersion
        )

        val logText = "${hashCode()} onTimingSetUp"
        LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "84")
        Log.i(TAG, logText)
        cardCallback?.onUpdate(cardContext, timingMap)
    }

    fun setTemplateJsVersion(templateJsVersion: String) {
        if (PatchProxy.proxy(arrayOf<Any>(templateJsVersion), this, changeQuickRedirect, false, 94024).isSupported) {
            return
        }
        this.templateJsVersion = templateJsVersion
    }

    override fun a(error: LynxError) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 94025).isSupported) {
            return
        }
        super.a(error)
        val logText = "onReceivedError: ${error.b()}"
        LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "43")
        Log.e(TAG, logText)
        // The callback is notified before the error is reported; the reporter gets error.a() and
        // the same error.b() text that is logged.
        cardCallback?.onError(cardContext, error)
        CardActionReporter.reportError(
            cardId,
            cardContext.renderTrace,
            error.a(),
            error.b(),
            templateJsVersion
        )
    }

    override fun a(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 94030).isSupported) {
            return
        }
        super.a(url)
        // Start point for the second duration in timing reports.
        pageStartTime = System.currentTimeMillis()
        val logText = "${hashCode()} onPageStart"
        LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "66")
        Log.i(TAG, logText)

        CardActionReporter.reportPageStart(cardId, cardContext.renderTrace)

        cardCallback?.onReady(cardContext)
    }

    override fun a(perf: LynxPerfMetric?) {
        if (PatchProxy.proxy(arrayOf<Any?>(perf), this, changeQuickRedirect, false, 94027).isSupported) {
            return
        }
        super.a(perf)

        val logText = "${hashCode()} onFirstLoadPerfReady"
        LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "90")
        Log.i(TAG, logText)
    }

    /**
     * Keeps only one callback; a later call replaces the earlier one.
     */
    fun setCardLifeCycle(cardLifeCycle: CardCallback) {
        if (PatchProxy.proxy(arrayOf<Any>(cardLifeCycle), this, changeQuickRedirect, false, 94022).isSupported) {
            return
        }
        this.cardCallback = cardLifeCycle
    }

    override fun a(result: MutableMap<String, Any>, timeStamps: MutableMap<String, Long>?, type: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(result, timeStamps, type),
                this,
                changeQuickRedirect,
                false,
                94026
            ).isSupported
        ) {
            return
        }
        super.a(result, timeStamps, type)

        val logText = "${hashCode()} onTimingUpdate"
        LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "97")
        Log.i(TAG, logText)
        // The callback receives the same result map that is then reported, so any change it makes
        // to the map shows up in the report.
        cardCallback?.onEvent(cardContext, result)
        val currentTime = System.currentTimeMillis()
        CardActionReporter.reportTiming(
            1,
            cardId,
            cardContext.renderTrace,
            currentTime - renderStartTime,
            currentTime - pageStartTime,
            currentTime - loadStartTime,
            result,
            templateJsVersion
        )
    }

    /**
     * Sets the lateinit cardContext that most overrides need. startTime is compared against
     * System.currentTimeMillis, so it must come from the same clock to give real durations.
     */
    fun bindCard(cardId: String, startTime: Long, cardContext: CardContext) {
        if (PatchProxy.proxy(
                arrayOf<Any>(cardId, startTime, cardContext),
                this,
                changeQuickRedirect,
                false,
                94028
            ).isSupported
        ) {
            return
        }
        this.cardContext = cardContext
        this.cardId = cardId
        this.renderStartTime = startTime
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "UniversalCardLynxClient"

        init {
            Covode.recordClassIndex(54628)
            Covode.recordClassIndex(54629)
        }
    }
}
