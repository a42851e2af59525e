/*
 * Shows a floating text-selection menu over a RichtextPreviewWebview when the page sends an
 * AISelectionData, and copies the selected text when the copy item is tapped. handle stores the
 * data and restarts the ActionMode. onPrepareActionMode then fills the menu from the stored
 * selectionMenus, and onActionItemClicked reads the stored text. The handler, its callback and
 * closeActionMode (called by AISelectionCloseMenuHandler) share one actionMode field.
 */
package com.ss.android.lark.inline.ai.ui.richtext.selection

import android.content.ClipData
import android.os.Build
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.bridge.BridgeCallback
import com.bytedance.ee.larkwebview.bridge.BridgeHandler
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.supervisor.token.Token
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.ui.richtext.RichtextPreviewWebview
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.HighlightUtils
import com.obralix.lark.emm.impl.ClipboardManagerProvider
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene

class AISelectionShowMenuHandler(
    private val selectionMenuHost: AIUiCallback?
) : BridgeHandler<AISelectionData, LarkWebView> {


    /**
     * Set both by onCreateActionMode and by the return value of startActionMode, and cleared on
     * finish or destroy.
     */
    private var actionMode: ActionMode? = null
    private var selectionData: AISelectionData? = null

    override fun handle(
        selectionData: AISelectionData?,
        callback: BridgeCallback,
        string: String?,
        t: LarkWebView?
    ) {

        Log.i(TAG, "AISelectionShowMenuHandler : $selectionData")
        // Other web view types are ignored, and the earlier selectionData is kept.
        if (t is RichtextPreviewWebview) {
            this.selectionData = selectionData
            showActionMode(t)
        }
    }

    private fun showActionMode(webView: RichtextPreviewWebview) {
        // Any open menu is finished first, so a new selection never leaves a second menu open.
        finishActionMode()
        actionMode = startActionMode(webView)
    }

    private fun startActionMode(webView: RichtextPreviewWebview): ActionMode? {
        // Floating mode needs API 23 (M), so older versions get the default mode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.startActionMode(callback, ActionMode.TYPE_FLOATING)
        } else {
            webView.startActionMode(callback)
        }
    }

    private val callback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            Log.i(
                TAG,
                "onActionItemClicked actionMode: $actionMode, mode: $mode, title: ${item?.title}, itemId: ${item?.itemId}"
            )
            val title = item?.title ?: ""
            // Items are matched by title, not by id, because onPrepareActionMode gives every item
            // itemId 0.
            if (HighlightUtils.matches(title.toString(), "copy")) {

                val clipboardManager = ClipboardManagerProvider.getInstance().getClipboardManager()
                val encryptId = selectionMenuHost?.getEncryptId() ?: ""
                Log.i(TAG, "onActionItemClicked encryptId: $encryptId")
                clipboardManager?.setScene(getScene(encryptId))
                // Copies the text the page last sent in selectionData, not the web view's own
                // selection.
                val clipData = ClipData.newPlainText("", selectionData?.data ?: null)
                clipboardManager?.setClipData(
                    clipData,
                    Token("LARK-PSDA-android_inlineai_roadster_selection")
                )
                closeActionMode()
                return true
            }
            return false
        }

        // A null or empty id gives the default scene. Otherwise the id is set as the param of the
        // shared SCENE_ENCRYPT value, so that value keeps the id set last.
        private fun getScene(encryptId: String?): SCClipboardScene {
            if (TextUtils.isEmpty(encryptId)) {
                return SCClipboardScene.SCENE_DEFAULT
            } else {
                val scClipboardScene = SCClipboardScene.SCENE_ENCRYPT
                scClipboardScene.setParam(encryptId)
                return scClipboardScene
            }
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            Log.i(TAG, "onCreateActionMode actionMode: $actionMode, mode: $mode, menu: $menu")
            if (actionMode != null && actionMode != mode) {
                actionMode?.finish()
            }
            // Starts from an empty menu, and the page's items are added in onPrepareActionMode.
            menu?.clear()
            actionMode = mode
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            Log.i(TAG, "onPrepareActionMode actionMode: $actionMode, mode: $mode, menu: $menu")
            val dataMenus = selectionData?.selectionMenus
            var i = 0
            dataMenus?.forEach {
                // Order follows the list, so two entries get orders 0 and 1. A null list leaves
                // the menu empty.
                menu?.add(0, 0, i++, it.text)
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            Log.i(TAG, "onDestroyActionMode actionMode: $actionMode, mode: $mode")
            // If a different tracked mode exists it is finished too, and the field is then cleared
            // whichever mode was destroyed.
            if (actionMode != null && actionMode != mode) {
                actionMode?.finish()
            }
            actionMode = null
        }
    }

    private fun finishActionMode() {
        if (actionMode != null) {
            Log.i(TAG, "finishActionMode")
            actionMode?.finish()
            // Cleared here directly rather than relying on onDestroyActionMode having run.
            actionMode = null
        }
    }

    fun closeActionMode() {
        Log.i(TAG, "closeActionMode")
        finishActionMode()
    }

    companion object {
        @Transient
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "RichtextPreviewBridge"

    }
}
