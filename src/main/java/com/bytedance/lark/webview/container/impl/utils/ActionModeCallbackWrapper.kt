/*
 * Routes a wrapped action mode's menu callbacks to WebViewActionMode, so the custom menu is
 * prepared, handled and torn down there. Only onCreateActionMode goes straight to the original
 * callback. Preparing, clicks and destroy always take the custom path, with no check of the menu's
 * contents or the keyboard.
 */
package com.bytedance.lark.webview.container.impl.utils

import android.view.ActionMode
import android.view.ActionMode.Callback
import android.view.Menu
import android.view.MenuItem

internal class ActionModeCallbackWrapper(
    private val callback: Callback,
    private val webViewActionMode: WebViewActionMode
) : Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return webViewActionMode.onMenuItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        webViewActionMode.notifyDestroyActionMode(callback, mode)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return webViewActionMode.onPrepareMenu(callback, mode, menu)
    }
}
