package com.bytedance.ee.bear.bitable.uikit

/**
 * Takes the actions of the bitable widgets to the page. The widgets call it under three names;
 * all go to handleAction.
 */
interface ActionHandler {
    fun handleAction(action: Action)

    fun handle(action: Action) = handleAction(action)

    fun onAction(action: Action) = handleAction(action)
}
