package com.bytedance.ee.larkwebview.base.actionmode

import android.view.ActionMode
import com.bytedance.ee.larkwebview.base.LarkWebView

/** Builds the text selection menu of a web view, registered as one of its services. */
interface ActionModeHandler {
    /** The callback that the selection's action mode runs with. */
    fun startActionMode(view: LarkWebView, originCallback: ActionMode.Callback?): ActionMode.Callback?

    fun setActionClickCallback(clickCallback: ActionClickCallback?)

    /** The page's JS reports the selected text, asked for under title. */
    fun onTextSelected(title: String?, selectedStr: String?)

    fun release()
}
