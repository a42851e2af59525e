package com.bytedance.ee.larkwebview.base.actionmode

/** Hears what the user does with a web view's text selection menu. */
interface ActionClickCallback {
    fun onMenuShown()

    fun onMenuDismissed()

    fun onMyAIClicked()

    fun onExplainClicked()

    fun onSelectedTextReceived(text: String?)
}
