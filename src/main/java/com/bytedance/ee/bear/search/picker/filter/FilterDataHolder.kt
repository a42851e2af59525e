package com.bytedance.ee.bear.search.picker.filter

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo
import com.ss.android.lark.searchcommon.dto.info.SearchSpaceInfo

/**
 * What a document picker's filter panel holds: the signed-in user, the "created by me" box, and
 * the document types, owners, chats and folders picked.
 */
class FilterDataHolder(private val userId: String) {
    /** A box the user ticks. */
    class CheckFilter {
        private var checked = false

        fun isChecked() = checked

        fun setChecked(checked: Boolean) {
            this.checked = checked
        }
    }

    /** A list the user picks from; selectedItems gives a copy of what is picked. */
    class SelectFilter<T> {
        private val selected = ArrayList<T>()

        fun selectedItems(): ArrayList<T> = ArrayList(selected)

        fun select(item: T) {
            selected.add(item)
        }
    }

    private val ownerSelf = CheckFilter()
    private val types = SelectFilter<Int>()
    private val owners = SelectFilter<SearchChatterInfo>()
    private val chats = SelectFilter<SearchBaseInfo>()
    private val spaces = SelectFilter<SearchSpaceInfo>()

    fun userId() = userId

    fun ownerSelfFilter() = ownerSelf

    fun typeFilter() = types

    fun ownerFilter() = owners

    fun chatFilter() = chats

    fun spaceFilter() = spaces
}
