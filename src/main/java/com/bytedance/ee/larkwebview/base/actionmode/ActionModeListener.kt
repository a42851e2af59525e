package com.bytedance.ee.larkwebview.base.actionmode

/** Hears a web view's text selection menu on the container's side. */
interface ActionModeListener {
    fun onAiItemHidden()

    fun onAiItemClicked()

    fun onActionModeShown()

    fun onCopyItemClicked()

    fun onUrlChanged(url: String)
}
