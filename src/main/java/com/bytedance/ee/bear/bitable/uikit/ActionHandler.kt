package com.bytedance.ee.bear.bitable.uikit

/**
 * Takes the actions of the bitable widgets to the page. The widgets call it under three names
 * (handleAction, handle, onAction), which all reach onAction; a handler overrides onAction, or
 * onProduce, where onAction ends.
 */
interface ActionHandler {
    fun onProduce(action: Action) {
    }

    fun onAction(action: Action) = onProduce(action)

    fun handleAction(action: Action) = onAction(action)

    fun handle(action: Action) = handleAction(action)
}
