/*
 * Links an AI rich-text preview page in a LarkWebView to native code. init registers the page's
 * bridge handlers. renderAIContent sends preview data as JSON through the page's render callback,
 * or holds it in previewData until the render handler stores that callback and flushes it.
 * startOvertimeTimer arms a 10 s timeout, which the page's render request or cancelOvertime
 * removes. Completion and link events go to the listener and the host.
 */
package com.ss.android.lark.inline.ai.ui.richtext

import android.os.Handler
import android.os.Looper
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.bridge.BridgeCallback
import com.bytedance.ee.larkwebview.bridge.BridgeHandler
import com.bytedance.ee.larkwebview.bridge.Status
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.Gson
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.ui.richtext.selection.AISelectionCloseMenuHandler
import com.ss.android.lark.inline.ai.ui.richtext.selection.AISelectionLongPressHandler
import com.ss.android.lark.inline.ai.ui.richtext.selection.AISelectionShowMenuHandler
import com.ss.android.lark.log.Log

class RichtextPreviewBridge(private val mWebview: LarkWebView, val host: AIUiCallback?) {
    // Kept until the page registers its render callback
    private var previewData: AIPreviewData? = null
    /**
     * Callback from the latest biz.render.AIContent request. Once it is set, every renderAIContent
     * call answers through it instead of stashing.
     */
    private var callback: BridgeCallback? = null



    private var startTime: Long? = null
    private var listener: ConversationListener? = null
    /**
     * Timer posts go to the main looper. removeCallbacks only drops posts made through this same
     * Handler, so bridges sharing OvertimeRunnable do not cancel each other's timers.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var overtimeRunnable: Runnable = OvertimeRunnable

    private fun registerBridgeHandlers() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 205400)
        if (result.isSupported) {
            return
        }
        val aiContentRenderHandler = AIContentRenderHandler(this)
        mWebview.bridge.registerHandler("biz.render.AIContent", aiContentRenderHandler)
        val aiContentCompleteHandler = AIContentCompleteHandler(this)
        mWebview.bridge.registerHandler("biz.render.AIContent.complete", aiContentCompleteHandler)

        val selectionShowMenuHandler = AISelectionShowMenuHandler(host)
        mWebview.bridge.registerHandler("biz.selection.showMenu", selectionShowMenuHandler)
        // The close-menu handler is given this exact show-menu handler instance rather than a new
        // one.
        mWebview.bridge.registerHandler("biz.selection.closeMenu", AISelectionCloseMenuHandler(selectionShowMenuHandler))
        mWebview.bridge.registerHandler("biz.selection.longPress", AISelectionLongPressHandler())

        mWebview.bridge.registerHandler("biz.render.AIContent.openLink", AIContentOpenLinkHandler(this))
    }

    /**
     * Registration happens only here, so until init runs, no page call to these names reaches the
     * handlers below.
     */
    fun init() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 205401)
        if (result.isSupported) {
            return
        }
        registerBridgeHandlers()
    }

    fun setListener(listener: ConversationListener?) {
        this.listener = listener
    }

    fun renderAIContent(aiPreviewData: AIPreviewData?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(aiPreviewData), this, redirect, false, 205404)
        if (result.isSupported) {
            return
        }
        Log.i("RichtextPreviewBridge", "renderAIContent  aiPreviewData = $aiPreviewData  ,   mCallback = $callback")
        // Example: if the page has not yet asked for content, data A is stored. A later call with
        // B overwrites it, so only B is sent when the render handler flushes.
        if (callback != null) {
            if (aiPreviewData != null && callback != null) {
                // With a callback present, null data sends nothing and leaves any stash untouched.
                callback!!.onResult(
                        Status.SUCCESS,
                        Gson().toJson(aiPreviewData)
                )
            }
        } else {
            // Storing null here clears a pending stash.
            previewData = aiPreviewData
        }

    }

    fun cancelOvertime() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 205403)
        if (result.isSupported) {
            return
        }
        // Same removal the render handler does when the page requests content.
        handler.removeCallbacks(overtimeRunnable)
    }

    fun startOvertimeTimer() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 205402)
        if (result.isSupported) {
            return
        }
        startTime = System.currentTimeMillis()
        // Runs OvertimeRunnable after 10,000 ms unless it is cancelled first. Calling this twice
        // without a cancel queues two runs, though one removeCallbacks clears both.
        handler.postDelayed(overtimeRunnable, 10000L)
    }

    /**
     * Forwards a link request from the page to the host. A missing url is only logged, and a null
     * host drops the link without a log.
     */
    class AIContentOpenLinkHandler(private val bridge: RichtextPreviewBridge) : BridgeHandler<LinkData, LarkWebView> {

        override fun handle(t: LinkData?, callback: BridgeCallback, params: String?, explorerWebView: LarkWebView?) {
            val result = PatchProxy.proxy(arrayOf<Any?>(t, callback, params, explorerWebView), this, redirect, false, 205396)
            if (result.isSupported) {
                return
            }
            val url = t?.url
            if (url != null) {
                bridge.host?.openLink(url)
            } else {
                Log.e("RichtextPreviewBridge", "open link but url is null\uff01")
            }
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Passes a finished conversation from the page to the listener. Nothing is forwarded if the
     * payload or the listener is null, and the page's callback is never answered.
     */
    class AIContentCompleteHandler(private val bridge: RichtextPreviewBridge) : BridgeHandler<AIConversation, LarkWebView> {
        override fun handle(t: AIConversation?, callback: BridgeCallback, params: String?, explorerWebView: LarkWebView?) {
            val result = PatchProxy.proxy(arrayOf<Any?>(t, callback, params, explorerWebView), this, redirect, false, 205394)
            if (result.isSupported) {
                return
            }
            Log.i("RichtextPreviewBridge", "biz.render.AIContent.complete: $t")
            if (t != null && bridge.listener != null) {
                bridge.listener!!.onContentComplete(t)
            }
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Handles the page's render request: it keeps the callback for later pushes, cancels the
     * timeout and flushes any stashed preview data.
     */
    class AIContentRenderHandler(private val bridge: RichtextPreviewBridge) : BridgeHandler<AIConversation, LarkWebView> {
        override fun handle(t: AIConversation?, callback: BridgeCallback, params: String?, explorerWebView: LarkWebView?) {
            val result = PatchProxy.proxy(arrayOf<Any?>(t, callback, params, explorerWebView), this, redirect, false, 205398)
            if (result.isSupported) {
                return
            }
            Log.i("RichtextPreviewBridge", "biz.render.AIContent: " +
                    t + " , mCurrentAIPreviewData: " + bridge.previewData)
            // A later render request replaces this callback, so pushes always go to the newest
            // one.
            bridge.callback = callback
            bridge.handler.removeCallbacks(bridge.overtimeRunnable)
            if (bridge.previewData != null) {
                val aiPreviewData = bridge.previewData
                // Because callback is now set, this call sends the JSON rather than stashing it
                // again.
                bridge.renderAIContent(aiPreviewData)
                // Cleared here because renderAIContent does not clear previewData when it sends.
                bridge.previewData = null
            }
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Receives the conversations the page sends under biz.render.AIContent.complete.
     */
    interface ConversationListener {

        fun onContentComplete(conversation: AIConversation)
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
