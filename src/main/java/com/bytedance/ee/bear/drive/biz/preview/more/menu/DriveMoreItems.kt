/*
 * Supplies the wiki and space items of a file's more panel, each a plain MoreItem of a fixed
 * action id and text resource; no method reads its host or preview context.
 */
package com.bytedance.ee.bear.drive.biz.preview.more.menu

import com.bytedance.ee.bear.contract.route.parcelable.DocMoreItemProvider
import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The drive's DocMoreItemProvider (bound in the drive DI module): each item by its action's id. */
class DriveMoreItems : DocMoreItemProvider {
    /**
     * Both detail items share the details text and differ only by the id that tells wiki from
     * space.
     */
    override fun createWikiGridItem(pluginHost: DriveHost) = MoreItem("wiki_detail", R.string.docs_more_details)
    override fun createSpaceGridItem(pluginHost: DriveHost) = MoreItem("file_detail", R.string.docs_more_details)
    override fun createWikiPinItem(pluginHost: DriveHost) = MoreItem("wiki_pin", R.string.docs_more_quick_access)
    override fun createWikiStarItem(pluginHost: DriveHost) = MoreItem("wiki_star", R.string.docs_more_favorite)
    /**
     * Each call builds a new item, so callers hold no shared instance.
     */
    override fun createWikiMoveItem(pluginHost: DriveHost) = MoreItem("wiki_move", R.string.docs_more_move_to)
    override fun createWikiOfflineItem(pluginHost: DriveHost) = MoreItem("wiki_offline", R.string.docs_more_offline)
    override fun createWikiShortcutItem(pluginHost: DriveHost, previewContext: String?) = MoreItem("wiki_shortcut", R.string.LarkCCM_Workspace_Menu_Shortcut_Header)
    override fun createWikiCopyItem(pluginHost: DriveHost, previewContext: String?) = MoreItem("wiki_copy", R.string.LarkCCM_NewCM_MakeCopies_Option)
    override fun createWikiDeleteItem(pluginHost: DriveHost) = MoreItem("wiki_delete", R.string.docs_more_delete)
}
