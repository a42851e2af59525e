/*
 * Reports TTWebView loading metrics for a WebView. Behind a feature gate, it checks that the view
 * is a TTWebView and that the SDK supports loading_metrics. It then asks a TTWebViewExtension for
 * the loading section of the performance metrics and passes that JSON, with the scene type from
 * the browser context, to WebContainerReporter.
 */
package com.bytedance.lark.webview.container.impl.utils

import android.webkit.WebView
import com.bytedance.lark.webview.container.impl.WebContainerReporter
import com.bytedance.lynx.webview.TTWebSdk
import com.bytedance.lynx.webview.extension.TTWebViewExtension
import com.ss.android.lark.browser.interfaces.BrowserContext
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log

object WebViewPerformanceUtils {
    fun reportLoadingMetrics(
        webView: WebView?,
        larkWebViewContext: BrowserContext?
    ) {
        // When the gate is closed, nothing is reported and no other check runs.
        if (!FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.webcontainer.ttwebview.performance")) {
            Log.i("TTWebViewPerformanceUtils", "openplatform.webcontainer.ttwebview.performance close")
            return
        }
        // The trailing elvis log prints the null check result: "webView is true" means no view was
        // passed, and "webView is false" means the view was not a TTWebView.
        webView?.let { webView ->
            // A WebView that is not a TTWebView falls through to the error log below
            val realWebView = if (TTWebSdk.isTTWebView(webView)) {
                webView
            } else {
                null
            } ?: return@let null
            // An SDK without this feature only logs an error and reports nothing.
            if (TTWebSdk.isFeatureSupport("loading_metrics", 1)) {
                val ttWebViewExtension = TTWebViewExtension(realWebView)
                // This request JSON names only the loading group, with an empty options object.
                val metricType = "{\"loading\":{}}"
                val performanceJson = ttWebViewExtension.getPerformanceMetrics(metricType)

                // A missing context, scene info or scene type still reports, with an empty scene
                // type.
                val sceneType = larkWebViewContext?.getSceneInfo()?.getSceneType() ?: ""
                WebContainerReporter.reportPerformance(sceneType, performanceJson)
                Log.i("TTWebViewPerformanceUtils", "performanceJson----$performanceJson")

            } else {
                Log.e("TTWebViewPerformanceUtils", "loading_metrics is not supprot")
            }
        } ?: Log.e("TTWebViewPerformanceUtils", "webView is ${webView == null}")
    }
}
