/*
 * Wraps merge-forward content with an expanded flag that starts false and changes only through
 * setExpanded.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.ss.android.lark.chat.entity.message.content.MergeForwardContent

class MergeForwardVO(content: MergeForwardContent) : MergeForwardBaseVO(content) {

    private var expanded = false

    private var initiallyExpanded = true

    fun setExpanded(isExpanded: Boolean) {
        expanded = isExpanded
    }

    fun getExpanded(): Boolean {
        return expanded
    }
}
