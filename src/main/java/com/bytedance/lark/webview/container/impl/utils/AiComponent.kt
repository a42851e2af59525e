package com.bytedance.lark.webview.container.impl.utils

import android.view.View
import androidx.fragment.app.Fragment
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log

/**
 * The My AI panel that the web container's text selection opens over the page. It is enabled while
 * the My AI gate is on; shown and hidden on the selection menu's clicks.
 */
class AiComponent(
    private val fragment: Fragment,
    private val popupDecorView: View?,
    private val callback: ActionClickCallback
) {
    val isEnabled: Boolean
        get() = FeatureGatingModule.getFeatureGatingService().isEnable("lark.my_ai.main_switch")

    private var started = false
    private var showing = false

    fun start() {
        started = true
    }

    fun show() {
        if (!started || fragment.context == null) return
        showing = true
        Log.i(TAG, "show My AI for ${callback.getCurrentUrl() ?: callback.getDelegateUrl()}")
    }

    fun hide() {
        showing = false
    }

    fun isShowing(): Boolean = showing

    companion object {
        private const val TAG = "WebAiComponent"
    }
}
