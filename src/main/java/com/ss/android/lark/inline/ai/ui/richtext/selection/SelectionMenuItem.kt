/*
 * Holds one menu entry sent by the page, and its text becomes the item title in
 * AISelectionShowMenuHandler.onPrepareActionMode.
 */
package com.ss.android.lark.inline.ai.ui.richtext.selection

import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

data class SelectionMenuItem(
    var id: String? = null,
    var text: String? = null
) : Serializable {
    companion object {
        @Transient
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
