/*
 * Gives haptic feedback when the page reports a long press on the selection. It vibrates through
 * the web view's context with a value of 30, and the payload is only logged.
 */
package com.ss.android.lark.inline.ai.ui.richtext.selection

import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.bridge.BridgeCallback
import com.bytedance.ee.larkwebview.bridge.BridgeHandler
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.inline.ai.utils.HapticFeedbackHelper
import com.ss.android.lark.log.Log

class AISelectionLongPressHandler : BridgeHandler<String, LarkWebView> {
    override fun handle(
        jsonObject: String?,
        callback: BridgeCallback,
        string: String?,
        t: LarkWebView?
    ) {

        Log.i(TAG, "AISelectionLongPressHandler : $jsonObject")
        // With no web view there is no context, so the vibration is skipped.
        t?.let {
            HapticFeedbackHelper.vibrate(t.getContext(),30L)
        }

    }

    companion object {
        @Transient
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "RichtextPreviewBridge"

    }
}
