package com.ss.android.lark.inline.ai.ui.richtext.selection

import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

/**
 * Bridge payload for the show-menu call: the selected text and the menu entries offered for it.
 */
data class AISelectionData(
    var data: String? = null,
    var selectionMenus: ArrayList<SelectionMenuItem>? = null
) : Serializable {

    // Only the length of the selected text is printed, never the text itself
    override fun toString(): String {
        return "AISelectionData(data=${data?.length}, selections=$selectionMenus)"
    }

    companion object {
        @Transient
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
