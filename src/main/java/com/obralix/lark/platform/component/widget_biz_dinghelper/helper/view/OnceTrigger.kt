/*
 * Records that trigger() was called and runs the callback on every call; the flag never resets.
 */
package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

class OnceTrigger {
    private var triggered = false

    val isTriggered: Boolean
        get() = triggered

    var callback: (() -> Unit)? = null

    fun trigger() {
        triggered = true
        callback?.invoke()
    }

}
