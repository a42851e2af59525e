package com.ss.android.lark.mail.impl.uiframework.view.webview

import android.view.MotionEvent

/**
 * Told of the scrolls and touches of a mail web view.
 */
interface WebViewTouchListener {
    fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)

    fun onTouchEvent(ev: MotionEvent?)
}
