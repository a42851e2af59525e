package com.bytedance.ee.bear.content.common.morepanel

/** Told which row of a more panel was chosen. */
interface CommonMorePanelItemListener {
    fun onItemClick(pos: Int, data: CommonMorePanelItemData)
}
