package com.bytedance.ee.bear.more.protocol3

import android.view.View
import androidx.annotation.StringRes

/**
 * One item of a more panel, known by its id (by default its class's simple name) and shown by its
 * name (a string resource; 0 shows the id). A tap on the item while it is enabled runs onClick (by
 * default its action, if it has one) with the panel that shows it; a tap on it disabled runs
 * onDisabledClick. acts tells whether a tap on it does anything in the panel.
 */
open class MoreItem(
    id: String? = null,
    @StringRes val name: Int = 0,
    private val action: ((MorePanel) -> Unit)? = null
) {
    open val id: String = id ?: javaClass.simpleName

    open fun acts(panel: MorePanel): Boolean = action != null

    open fun onClick(panel: MorePanel, view: View?) {
        action?.invoke(panel)
    }

    open fun onDisabledClick(panel: MorePanel) {}
}
