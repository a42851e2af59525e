package com.bytedance.ee.bear.drive.biz.preview.more.menu

import com.bytedance.ee.bear.contract.route.parcelable.DocMoreItemProvider
import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The drive's DocMoreItemProvider (bound in the drive DI module): each item by its action's id. */
class DriveMoreItems : DocMoreItemProvider {
    override fun createWikiGridItem(pluginHost: DriveHost) = MoreItem("wiki_detail")
    override fun createSpaceGridItem(pluginHost: DriveHost) = MoreItem("file_detail")
    override fun createWikiPinItem(pluginHost: DriveHost) = MoreItem("wiki_pin")
    override fun createWikiStarItem(pluginHost: DriveHost) = MoreItem("wiki_star")
    override fun createWikiMoveItem(pluginHost: DriveHost) = MoreItem("wiki_move")
    override fun createWikiOfflineItem(pluginHost: DriveHost) = MoreItem("wiki_offline")
    override fun createWikiShortcutItem(pluginHost: DriveHost, previewContext: String?) = MoreItem("wiki_shortcut")
    override fun createWikiCopyItem(pluginHost: DriveHost, previewContext: String?) = MoreItem("wiki_copy")
    override fun createWikiDeleteItem(pluginHost: DriveHost) = MoreItem("wiki_delete")
}
