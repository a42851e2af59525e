package com.bytedance.ee.bear.browser

import android.content.Context
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.monitor.webview.WebViewMonitorConfig

/** The documents' web view: the app's web view with the documents' monitoring config. */
open class WebViewV2(context: Context) : LarkWebView(context, WebViewMonitorConfig.defaultConfig())
