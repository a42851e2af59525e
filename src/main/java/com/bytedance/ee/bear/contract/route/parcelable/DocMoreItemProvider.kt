package com.bytedance.ee.bear.contract.route.parcelable

import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/**
 * The items of a drive file's more panel that depend on where the file lives: its detail item in
 * the grid (wiki or space), and the wiki's own pin, star, move, offline, shortcut, copy and delete
 * items. previewContext is the preview's file token.
 */
interface DocMoreItemProvider {
    fun createWikiGridItem(pluginHost: DriveHost): MoreItem
    fun createSpaceGridItem(pluginHost: DriveHost): MoreItem
    fun createWikiPinItem(pluginHost: DriveHost): MoreItem
    fun createWikiStarItem(pluginHost: DriveHost): MoreItem
    fun createWikiMoveItem(pluginHost: DriveHost): MoreItem
    fun createWikiOfflineItem(pluginHost: DriveHost): MoreItem
    fun createWikiShortcutItem(pluginHost: DriveHost, previewContext: String?): MoreItem
    fun createWikiCopyItem(pluginHost: DriveHost, previewContext: String?): MoreItem
    fun createWikiDeleteItem(pluginHost: DriveHost): MoreItem
}
