package com.bytedance.ee.bear.more.protocol3

import android.view.View
import android.widget.Toast
import com.bytedance.ee.bear.more.protocol3.checker.MoreChecker

/**
 * A provider's single item: shown only when visible, enabled unless a precondition failed (denied).
 * A tap runs the click listener; a tap while denied shows the failed condition's tooltip, if any.
 */
class MoreMenuItem(
    val action: MoreAction,
    val visible: Boolean,
    private val denied: MoreChecker?,
    private val clickListener: View.OnClickListener
) : MoreItem(action.id) {
    val enabled: Boolean
        get() = denied == null

    override fun acts(panel: MorePanel) = true

    override fun onClick(panel: MorePanel, view: View?) {
        clickListener.onClick(view)
    }

    override fun onDisabledClick(panel: MorePanel) {
        val tooltip = denied?.tooltip ?: 0
        if (tooltip != 0) {
            Toast.makeText(panel.requireContext(), tooltip, Toast.LENGTH_SHORT).show()
        }
    }
}
