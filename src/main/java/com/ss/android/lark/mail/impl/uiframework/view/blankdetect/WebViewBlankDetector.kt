/*
 * Acts as a facade that forwards every call to a lazily created BlankDetectWorker and drops it on
 * release. Dropping it first runs a forced final check, so a page that stayed blank until exit is
 * still reported. Any call after release builds a fresh worker with reset state.
 */
package com.ss.android.lark.mail.impl.uiframework.view.blankdetect

import android.webkit.WebView

import com.ss.android.lark.mail.impl.MailManager

/**
 * 白屏检测的一个胶水层
 */
class WebViewBlankDetector (private val webView: WebView) : BlankDetectApi {

    companion object {
        /**
         * Read once when the companion initializes, so later setting changes are not seen.
         */
        @JvmField
        val blankCheckEnabled = MailManager.getInstance().settings.isEnabled("larkmail.cli.blankcheck")
        fun isBlankCheckEnabled(): Boolean {
            return blankCheckEnabled
        }
    }

    private var detectWorker: BlankDetectWorker? = null

    /**
     * Copies the field into a local to allow the smart cast, creating and storing a worker on
     * first use.
     */
    private fun getDetectWorker(): BlankDetectWorker {
        var detectWorker = detectWorker
        if (detectWorker == null) {
            detectWorker = BlankDetectWorker(webView)
            this.detectWorker = detectWorker
        }
        return detectWorker
    }

    /**
     * Does nothing if no worker was ever created.
     */
    private fun destroyDetectWorker() {
        val detectWorker = detectWorker
        if (detectWorker != null) {
            detectWorker.quitWeb()
            this.detectWorker = null
        }
    }

    /**
     * @Description:  停止检测，内部调用release
     */
    fun stop() {
        release()
    }

    /**
     * @Description:  设置白屏探测区域的padding值
     * @params left top right bottom padding的像素值
     */
    fun setDetectPadding(left: Int, top: Int, right: Int, bottom: Int) {
        getDetectWorker().setDetectPadding(left, top, right, bottom)
    }

    /**
     * @Description:  内容加载时调用
     */
    fun startLoadForBlankDetect(
        reportContext: BlankDetectApi.ReportContext,
        blankColor: Int,
        scene: String?,
        comeFrom: String?,
        size: Int
    ) {
        getDetectWorker().startLoadForBlankDetect(reportContext, blankColor, scene, comeFrom, size)
    }

    /**
     * @Description:  路由切换到对应页面时调用
     * @param isSwipe 是否为滑动切换
     */
    fun selectPageForBlankDetect(isSwipe: Boolean) {
        getDetectWorker().selectPageForBlankDetect(isSwipe)
    }

    /**
     * @Description:  是否发起检测
     */
    fun isDetectReady(): Boolean {
        // Even this query creates a worker when none exists.
        return getDetectWorker().isReadyToCheck()
    }

    /**
     * @Description: 发起白屏检测
     */
    fun checkBlank() {
        getDetectWorker().check()
    }

    /**
     * @Description: 销毁时调用 stop时也会调用
     */
    fun release() {
        destroyDetectWorker()
    }

}
