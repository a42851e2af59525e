package com.bytedance.ee.larkwebview.base.actionmode

import android.view.ActionMode
import com.bytedance.ee.larkwebview.base.LarkWebView

/**
 * A web view's text selection service, which a web view gets with its ActionModeHandler service. It
 * runs the selection's action mode through that handler and tells the container's listener what the
 * user does with the menu.
 */
class WebViewActionModeService {
    private var listener: ActionModeListener? = null

    fun setListener(listener: ActionModeListener?) {
        this.listener = listener
    }

    fun getListener(): ActionModeListener? = listener

    /** The callback to start the selection's action mode with. */
    fun startActionMode(view: LarkWebView, callback: ActionMode.Callback?): ActionMode.Callback? {
        val handler = view.serviceManager.findService(ActionModeHandler::class.java) ?: return callback
        handler.setActionClickCallback(object : ActionClickCallback {
            override fun onMenuShown() {
                listener?.onActionModeShown()
            }

            override fun onMenuDismissed() {
                listener?.onAiItemHidden()
            }

            override fun onMyAIClicked() {
                listener?.onAiItemClicked()
            }

            override fun onExplainClicked() {
                listener?.onAiItemClicked()
            }

            override fun onSelectedTextReceived(text: String?) {
                view.url?.let { listener?.onUrlChanged(it) }
            }
        })
        return handler.startActionMode(view, callback)
    }
}
