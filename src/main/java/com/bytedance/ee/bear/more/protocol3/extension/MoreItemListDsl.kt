/*
 * Builds a MoreItemList by running a block on a new list; each gridItems or listItems call appends
 * one section, grid (true) or list, in call order.
 */
package com.bytedance.ee.bear.more.protocol3.extension

import com.bytedance.ee.bear.more.protocol3.MoreItemList

fun moreItemList(block: MoreItemList.() -> Unit): MoreItemList = MoreItemList().apply(block)

fun MoreItemList.gridItems(block: MoreItemList.Section.() -> Unit) {
    sections.add(MoreItemList.Section(true).apply(block))
}

fun MoreItemList.listItems(block: MoreItemList.Section.() -> Unit) {
    sections.add(MoreItemList.Section(false).apply(block))
}
