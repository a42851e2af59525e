/*
 * Sends each search text change to the handler as a SearchAction. model.id is read on every
 * change, so later id updates are picked up.
 */
package com.bytedance.ee.bear.bitable.uikit.search

import com.bytedance.ee.bear.bitable.common.widgets.item.TextChangeCallback
import com.bytedance.ee.bear.bitable.uikit.ActionHandler

class SearchBarTextCallback(
    private val actionHandler: ActionHandler,
    private val model: SearchBarModel
) : TextChangeCallback() {
    override fun onSearchTextChanged(s: CharSequence) {
        actionHandler.handleAction(
            SearchAction(model.id, s.toString())
        )
    }

}
