/*
 * Gates page loads through an optional service-loaded WebLoadUrlInterceptor. loadUrl reports
 * success at once when none is available; otherwise it passes an InterceptorCallback, which
 * registers itself in the shared callbacks list and, when the flag is enabled, schedules a
 * fallback onSuccess. finish removes the callback and cancels its timer, and onDestroy finishes
 * every pending one.
 */
package com.bytedance.lark.webview.container.impl

import android.os.Handler
import android.os.Looper
import com.bytedance.i18n.claymore.ClaymoreServiceLoader
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.web.WebLoadUrlInterceptor

class WebContainerActionInterceptor {
    /**
     * Read once on first use; later flag changes don't affect this instance.
     */
    private val timeoutEnabled by lazy { FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.webbrowser.sdp.handletimeout.enable") }

    @get:JvmName("lazyInterceptor")
    private val interceptor by lazy {
        // A loading failure is logged and treated as no interceptor, so loadUrl falls back to
        // direct loading.
        try {
            ClaymoreServiceLoader.loadFirstOrNull(WebLoadUrlInterceptor::class.java)
        } catch (e: Throwable) {
            Log.e(TAG, "get interceptor error", e)
            null
        }
    }

    private val callbacks: MutableList<InterceptorCallback> = mutableListOf()

    private fun isTimeoutEnabled(): Boolean {
        return timeoutEnabled
    }

    private fun getInterceptor(): WebLoadUrlInterceptor? {
        return interceptor
    }

    fun onDestroy(url: String?) {
        Log.i(TAG, "onDestroy, clear recordList, size=${callbacks.size}")
        // Iterates a copy because finish removes each callback from callbacks during the loop.
        callbacks.toList().forEach {
            it.finish()
        }
        callbacks.clear()

        if (!url.isNullOrEmpty()) {
            getInterceptor()?.onDestroy(url)
        }
    }

    fun loadUrl(url: String, loadUrlCallback: LoadUrlCallback) {
        val interceptor = getInterceptor()
        if (interceptor == null) {
            Log.i(TAG, "direct load url")
            loadUrlCallback.onSuccess()
        } else {
            // Within this class, loadUrlCallback.onSuccess on this path comes only from the
            // callback's timeout.
            interceptor.interceptLoadUrl(url, InterceptorCallback(loadUrlCallback, callbacks, isTimeoutEnabled()))
        }
    }

    class InterceptorCallback(
        loadUrlCallback: LoadUrlCallback,
        recordList: MutableList<InterceptorCallback>,
        timeoutEnabled: Boolean
    ) : WebLoadUrlInterceptor.Callback {
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Set by finish so a timeout that still fires afterwards does nothing.
         */
        private var triggered: Boolean = false

        private var recordList: MutableList<InterceptorCallback>?

        private var loadUrlCallback: LoadUrlCallback?

        init {
            recordList.add(this)
            this.recordList = recordList
            this.loadUrlCallback = loadUrlCallback
            // Fall back to the success callback if the interceptor never answers.
            if (timeoutEnabled) {
                // Posted to the main looper, so the fallback runs on the main thread 30000 ms
                // after construction.
                handler.postDelayed({
                    if (triggered) {
                        return@postDelayed
                    }
                    Log.e(TAG, "after 30000 still not receive callback, so run successCallback")
                    this.loadUrlCallback?.onSuccess()
                    finish()
                }, 30000)

            }
        }

        override fun finish() {
            Log.i(TAG, "after trigger callback, do clear, recordList.size=${recordList?.size}")
            triggered = true
            // Null removes every pending message on this handler, cancelling the timeout.
            handler.removeCallbacksAndMessages(null)
            recordList?.remove(this)
            recordList = null
            loadUrlCallback = null
        }
    }

    companion object {
        private const val TAG = "WebContainerActionInterceptor"
    }
}
