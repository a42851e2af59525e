/*
 * Fetches readable page content from a WebView by injecting a script tagged with a random request
 * id, then waiting for a reply that carries that id. Each request is held in tasks together with a
 * TimeoutTask. Whichever comes first, the reply in onWebContentData or the timeout in
 * onTaskTimeout, removes the entry and invokes the callback at most once. The lifecycle overrides
 * only delegate, except onDestroy, which cancels every pending timeout.
 */
package com.bytedance.lark.webview.container.impl.handlers

import android.view.ViewGroup
import android.webkit.WebView
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.norriren.component.webview.container.impl.handlers.js.JsScripts
import com.ss.android.lark.browser.interfaces.IViewLifecycle
import com.ss.android.lark.browser.interfaces.IWebContentReceiver
import com.ss.android.lark.browser.interfaces.ViewParams
import com.ss.android.lark.log.Log
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate
import java.util.UUID

class WebContentHandler : IWebContentReceiver, IViewLifecycle {
    /**
     * Pending requests keyed by task id. An entry leaves through the reply, the timeout, or
     * onDestroy.
     */
    private val tasks: MutableMap<String, TimeoutTask> = mutableMapOf()

    override fun onCreate() {
        super.onCreate()
    }

    override fun onPageStarted(url: String?) {
        super.onPageStarted(url)
    }

    override fun onInjectDelegate(injectDelegate: AbstractInjectWebViewDelegate) {
        super.onInjectDelegate(injectDelegate)
    }

    override fun onWebViewCreated(view: LarkWebView) {
        super.onWebViewCreated(view)
    }

    override fun onAttachView(root: ViewGroup, viewParams: ViewParams) {
        super.onAttachView(root, viewParams)
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onHide() {
        super.onHide()
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first stops timeouts from firing after destroy. Requests still pending then
        // get neither content nor an error.
        tasks.values.forEach {
            it.cancel()
        }
        tasks.clear()
        JsScripts.webContentJs.cancelPendingCallbacks()
    }

    /**
     * The timer starts in the TimeoutTask constructor, before the script is fetched. So
     * timeoutMills (2000 by default) covers both loading the script and the page's answer. The
     * task is registered before the script runs, so an early reply can find it.
     */
    fun requestContent(webView: WebView, callback: ContentCallback, timeoutMills: Long = 2000) {
        val taskId = UUID.randomUUID().toString()
        val task = TimeoutTask(taskId, callback, this::onTaskTimeout, timeoutMills)
        tasks[taskId] = task
        // The timeout message tells at which stage the request stopped.
        task.result = "read js timeout"
        JsScripts.webContentJs.getJs {
            // The fetched script text is inlined and run with taskId as its argument. Both success
            // and failure post {id, content, error} under apiName device.js.read.content to
            // window.Lark_Bridge. If that bridge is missing, nothing is sent and only the timeout
            // ends the request.
            val webContentJs = """(function(id){
                $it
                
                _larkReadability
                .parseOnDocumentReady()
                .then((rawContent) => {
                    console.log("_larkReadability onRawContent")
                    const apiName = "device.js.read.content";
                    const data = { id: id, content: rawContent, error: null };
                    const params = { apiName: apiName, data: data };
                    const larkBridge = window.Lark_Bridge
                    if (larkBridge) {
                        larkBridge.invokeNative(JSON.stringify(params))
                    }
                })
                .catch((error) => {
                    console.log("_larkReadability onError")
                    var errorStr = "unknown error"
                    if (error && error.toString()) {
                        errorStr = error.toString()
                    }
        
                    const apiName = "device.js.read.content";
                    const data = { id: id, content: null, error: errorStr };
                    const params = { apiName: apiName, data: data };
                    const larkBridge = window.Lark_Bridge
                    if (larkBridge) {
                        larkBridge.invokeNative(JSON.stringify(params))
                    }
                })
            })("$taskId")"""
            webView.evaluateJavascript(webContentJs, null)
            // From here, a timeout means the script ran but no reply arrived, giving onError("read
            // web content timeout") after 2000 ms by default.
            task.result = "read web content timeout"
        }
    }

    fun onTaskTimeout(id: String) {
        val task = tasks[id]
        if (task == null) {
            val msg = "onTaskTimeout but cannot find id: $id, taskMapSize: ${tasks.size}"
            Log.e(TAG, msg)
            return
        }
        // Removing the task before onError means a reply arriving afterwards finds no task and is
        // dropped.
        tasks.remove(id)
        task.callback.onError(task.result)
    }

    override fun onWebContentData(id: String?, content: String?, errorMessage: String?) {
        // An empty or null id is only logged. The lookup below then matches no task, because keys
        // are UUID strings.
        if (id.isNullOrEmpty()) {
            val msg = "onWebContentData but id is empty, id: $id contentLength: ${content?.length} error: $errorMessage"
            Log.e(TAG, msg)
        }
        val task = tasks[id]
        if (task == null) {
            val msg = "onWebContentData but cannot find id: $id, taskMapSize: ${tasks.size}"
            Log.e(TAG, msg)
            return
        }
        // A non-empty errorMessage takes precedence over content. With no error, a null content is
        // delivered as an empty string.
        if (errorMessage.isNullOrEmpty()) {
            task.callback.onContent(content ?: "")
        } else {
            task.callback.onError(errorMessage)
        }
        // Cancelling the timer here keeps onTaskTimeout from also reporting an error for the same
        // request.
        task.cancel()
        tasks.remove(id)
        val msg = "onWebContentData end remove id: $id, taskMapSize: ${tasks.size}"
        Log.i(TAG, msg)
    }

    override fun onLayoutChanged(
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        super.onLayoutChanged(oldLeft, oldTop, oldRight, oldBottom)
    }

    companion object {
        private const val TAG = "GetWebContentPlugin"
    }
}
