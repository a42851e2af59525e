package com.bytedance.ee.bear.more.protocol3

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.more.moreprotocol.CommonMoreItem
import com.bytedance.ee.bear.more.moreprotocol.CommonMoreItemId

/** The sections of a more panel, top to bottom (built with moreItemList, gridItems and listItems). */
open class MoreItemList {
    val sections = ArrayList<Section>()

    /** One section, a grid or a list: its header (a string resource, 0 for none) and its items, each enabled or not. */
    class Section(val grid: Boolean) {
        var header: Int = 0
        val items = ArrayList<Pair<MoreItem, Boolean>>()

        fun addItem(item: MoreItem, enabled: Boolean = true) {
            items.add(item to enabled)
        }

        fun addItemWithState(item: MoreItem, enabled: Boolean) = addItem(item, enabled)

        fun addEnabledItem(item: MoreItem, enabled: Boolean) = addItem(item, enabled)

        fun add(item: MoreItem, enabled: Boolean = true) = addItem(item, enabled)

        fun add(headerRes: Int) {
            header = headerRes
        }

        fun addHeader(headerRes: Int) = add(headerRes)

        /** One of the items that every document's panel shares, by its id. */
        fun addCommonItem(activity: FragmentActivity?, id: CommonMoreItemId) = addItem(CommonMoreItem(activity, id))
    }
}
