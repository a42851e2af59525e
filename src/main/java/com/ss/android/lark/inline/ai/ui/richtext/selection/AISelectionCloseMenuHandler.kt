/*
 * Closes the floating selection menu when the page asks for it, by calling the
 * AISelectionShowMenuHandler passed in, which holds the current ActionMode. The payload is only
 * logged.
 */
package com.ss.android.lark.inline.ai.ui.richtext.selection

import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.bridge.BridgeCallback
import com.bytedance.ee.larkwebview.bridge.BridgeHandler
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log

class AISelectionCloseMenuHandler(
    private val showMenuHandler: AISelectionShowMenuHandler
) : BridgeHandler<String, LarkWebView> {
    override fun handle(
        jsonObject: String?,
        callback: BridgeCallback,
        string: String?,
        t: LarkWebView?
    ) {

        Log.i(TAG, "AISelectionCloseMenuHandler : $jsonObject")
        // This must be the same instance that showed the menu, because only that instance holds
        // the ActionMode to finish.
        showMenuHandler.closeActionMode()
    }

    companion object {
        @Transient
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "RichtextPreviewBridge"

    }
}
