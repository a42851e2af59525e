/*
 * Checks a WebView for blank rendering after its content has loaded and its page was selected,
 * then reports the result through a monitoring event. Callers set padding and load context, mark
 * the page selected, poll isReadyToCheck, then call check, while quitWeb forces a final check. The
 * flags and checkPending let only one measurement start, and a non-forced check that finds no view
 * or content height leaves it pending for a retry. The scan starts at the top padding, expressed
 * as a percent of view height, and the result arrives asynchronously through a callback.
 */
package com.ss.android.lark.mail.impl.uiframework.view.blankdetect

import android.text.TextUtils
import android.webkit.WebView

import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.monitor.core.EventMonitor
import com.ss.android.lark.mail.impl.monitor.event.BlankDetectEvent
import com.ss.android.lark.mail.impl.service.BlankDetectService
import com.ss.android.lark.utils.UIHelper

class BlankDetectWorker(private val webView: WebView) : BlankDetectApi {

    private var loadStarted = false

    /**
     * Set by selectPageForBlankDetect, while loadStarted is set by startLoadForBlankDetect;
     * isReadyToCheck needs both.
     */
    private var pageSelected = false
    private var swipe = false
    /**
     * Millisecond timestamp of the latest selection; isReadyToCheck waits until more than 500 ms
     * have passed since it.
     */
    private var selectedAt = 0L

    /**
     * @Description: 还没进行过检测，检测过了，这个值就置为 false了
     */
    private var checkPending = true

    /**
     * These stay -1 until setDetectPadding runs, and doCheck reads only paddingTop, to derive
     * startY.
     */
    private var paddingLeft = -1
    private var paddingTop = -1
    private var paddingRight = -1
    private var paddingBottom = -1

    private var reportKey = ""
    private var blankColor = -1
    private var scene = ""
    private var comeFrom = ""
    private var size = 0
    private var startY = 0
    private var messageIdList : List<String>? = null

    /**
     * Stays null until both load and selection have happened with a non-empty key, and every
     * report call is skipped while it is null.
     */
    private var blankDetectEvent : BlankDetectEvent? = null


    fun setDetectPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val msg = "setDetectPadding key:$reportKey left:$left top:$top right:$right bottom:$bottom"
        Log.i("BlankDetectHelper", msg)
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }


    fun startLoadForBlankDetect(
        reportContext: BlankDetectApi.ReportContext,
        blankColor: Int,
        scene: String?,
        comeFrom: String?,
        size: Int
    ) {
        val msg = "startLoadForBlankDetect key:${reportContext.eventReportKey} blankColor:${blankColor} scene:${scene} comeFrom:${comeFrom} size:${size}"
        Log.i("BlankDetectHelper", msg)
        loadStarted = true
        this.reportKey = reportContext.eventReportKey ?: ""
        this.blankColor = blankColor
        this.scene = scene ?: ""
        this.comeFrom = comeFrom ?: ""
        this.size = size
        this.messageIdList = reportContext.messageIDList

        // Selection may come before load, when reportKey was still empty, so the event is fetched
        // here instead.
        if (pageSelected && blankDetectEvent == null) {
            blankDetectEvent = EventMonitor.getEvent(BlankDetectEvent::class.java, reportKey)?.apply {
                this.bindKey(null)
            }
        }
    }

    fun selectPageForBlankDetect(isSwipe: Boolean) {
        val msg = "selectPageForBlankDetect key:${reportKey} isSwipe:${isSwipe}"
        Log.i("BlankDetectHelper", msg)
        pageSelected = true
        swipe = isSwipe
        selectedAt = System.currentTimeMillis()
        // Before any load the key is empty, so the lookup waits for startLoadForBlankDetect.
        if (!TextUtils.isEmpty(reportKey)) {
            blankDetectEvent = EventMonitor.getEvent(BlankDetectEvent::class.java, reportKey)?.apply {
                this.bindKey(null)
            }
        }
    }

    fun isReadyToCheck(): Boolean {
        // Example: selected at t=1000, this is false at t=1400 and true at t=1501 if the load
        // started and no check has run.
        return checkPending && loadStarted && pageSelected && System.currentTimeMillis() - selectedAt > 500
    }

    fun check() {
        doCheck(false)
    }

    fun quitWeb() {
        val msg = "quitWeb key:${reportKey}"
        Log.i("BlankDetectHelper", msg)
        doCheck(true)
    }

    private fun doCheck(force: Boolean) {
        try {
            // The WebView content height is converted with dp2px so it can be compared with view
            // height and paddingTop.
            val contentHeight = UIHelper.dp2px(webView.contentHeight)
            val viewHeight = webView.height
            // Percent of view height where scanning starts, e.g. paddingTop 200 and viewHeight
            // 1000 give 20.
            startY = paddingTop * 100 / viewHeight

            val s = "startCheck key:$reportKey force:${force} viewHeight:${viewHeight} webview contentHeight:${contentHeight}"

            Log.i("BlankDetectHelper", s)
            // A view that is not laid out leaves checkPending true, so a later call can try again.
            if (viewHeight <= 0) {
                return
            }
            // With no content, a normal check stays pending, while a forced one from quitWeb
            // reports 0 percent with zero costs and ends checking.
            if (contentHeight <= 0) {
                if (force) {
                    checkPending = false
                    blankDetectEvent?.report(
                        0,
                        scene,
                        comeFrom,
                        size,
                        contentHeight,
                        viewHeight,
                        startY,
                        0,
                        0,
                        if (force) 1 else 0,
                        if (swipe) 1 else 0,
                        messageIdList
                    )
                    blankDetectEvent?.reportResult("success", 0)
                    val msg = "blank until quit key:${reportKey}"
                    Log.i("BlankDetectHelper", msg)
                }
                return
            }
            // Cleared before the asynchronous detect so that later polls of isReadyToCheck return
            // false.
            checkPending = false
            val msg = "startCheck key:$reportKey startY:$startY"
            Log.i("BlankDetectHelper", msg)
            // Scans only when the start lies inside the view and the content reaches below the top
            // padding; otherwise the check ends without a report.
            if (startY < 100 && paddingTop < contentHeight) {
                // Scans from startY to 100 percent against blankColor, and the callback reports
                // the blank percent and the main and total costs.
                BlankDetectService.instance().detector().detect(webView, startY, 100, blankColor, true) { result ->
                    val msg = "detectBlank percent:${result.percent} mainCost:${result.mainCost} totalCost:${result.totalCost}"
                    Log.i("BlankDetectHelper", msg)
                    blankDetectEvent?.report(
                        result.percent,
                        scene,
                        comeFrom,
                        size,
                        contentHeight,
                        viewHeight,
                        startY,
                        result.mainCost,
                        result.totalCost,
                        if (force) 1 else 0,
                        if (swipe) 1 else 0,
                        messageIdList
                    )
                    blankDetectEvent?.reportResult("success", 0)
                }
            } else {
                checkPending = false
                val msg = "blank padding outsize"
                Log.i("BlankDetectHelper", msg)
            }
        } catch (exception: Throwable) {
            Log.e("BlankDetectHelper", exception.message)
        }
    }
}
