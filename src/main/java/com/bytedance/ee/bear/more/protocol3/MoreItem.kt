package com.bytedance.ee.bear.more.protocol3

import android.view.View

/**
 * One item of a more panel, known by its id (by default its class's simple name). A tap on the
 * item while it is enabled runs onClick (by default its action, if it has one) with the panel that
 * shows it; a tap on it disabled runs onDisabledClick.
 */
open class MoreItem(id: String? = null, private val action: ((MorePanel) -> Unit)? = null) {
    open val id: String = id ?: javaClass.simpleName

    open fun onClick(panel: MorePanel, view: View?) {
        action?.invoke(panel)
    }

    open fun onDisabledClick(panel: MorePanel) {}
}
