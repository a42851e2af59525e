package com.bytedance.ee.bear.list.more.more3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.moreprotocol.CommonMoreItem
import com.bytedance.ee.bear.more.moreprotocol.CommonMoreItemId
import com.bytedance.ee.bear.more.protocol3.MoreItem

/**
 * The items of a space list's more menu for one document, made for the list (moduleName) that
 * shows it. The original-document and file-list menus name the same items by their place in the
 * menu: the grid's primary, second, third and fourth items and its gated one are share, star, pin,
 * subscribe and rename; the list's file items open-with and download, its plain items copy link and
 * detail, its second doc item make copy; the shortcut items move and remove the shortcut. Editing
 * needs the user's edit permission on the document (its list permission EDIT_PERMISSION or more).
 * Copy link puts the document's address on the clipboard and closes the panel.
 */
class MoreMenuFactory(private val document: Document, private val moduleName: String) {
    fun moduleName(): String = moduleName

    fun moreSource(): String = moduleName

    fun hasEditPermission(): Boolean = document.permission() >= EDIT_PERMISSION

    fun shareItem() = MoreItem("share")

    fun starItem() = common(CommonMoreItemId.STAR)

    fun pinItem() = common(CommonMoreItemId.PIN)

    fun subscribeItem() = common(CommonMoreItemId.SUBSCRIBE)

    fun renameItem() = common(CommonMoreItemId.RENAME)

    fun openWithItem() = MoreItem("open_with")

    fun downloadItem() = MoreItem("download")

    fun copyLinkItem() = MoreItem("copy_link") { panel ->
        val clipboard = panel.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(document.title(), DocumentUtils.getDocumentUrl(document)))
        panel.dismiss()
    }

    fun detailItem() = MoreItem("detail")

    fun makeCopyItem() = common(CommonMoreItemId.MAKE_COPY)

    fun moveShortcutItem() = MoreItem("move_shortcut")

    fun removeShortcutItem() = MoreItem("remove_shortcut")

    fun primaryItem() = shareItem()

    fun isPrimaryEnabled() = hasEditPermission()

    fun secondGridItem() = starItem()

    fun thirdGridItem() = pinItem()

    fun fourthGridItem() = subscribeItem()

    fun gatedItem() = renameItem()

    /** A disabled document's rename stays off even for an editor. */
    fun isGatedItemBlocked() = document.isDisabled

    fun firstFileItem() = openWithItem()

    fun secondFileItem() = downloadItem()

    fun firstPlainItem() = copyLinkItem()

    fun secondPlainItem() = detailItem()

    fun secondDocItem() = makeCopyItem()

    fun shortcutItem() = moveShortcutItem()

    fun shortcutExtraItem() = removeShortcutItem()

    /** A shortcut can be made unless the document's original is gone, or always by an editor. */
    fun isShortcutAllowed() = !document.isOriginalUnavailable

    fun isShortcutAllowedAlternate() = hasEditPermission()

    // The menus' remaining places, by their place.
    fun fileGridItem() = MoreItem("file_grid")

    fun typedGridItem() = MoreItem("typed_grid")

    fun leadingListItem() = MoreItem("leading_list")

    fun thirdFileItem() = MoreItem("third_file")

    fun firstDocItem() = MoreItem("first_doc")

    fun trailingListItem() = MoreItem("trailing_list")

    private fun common(id: CommonMoreItemId) = CommonMoreItem(null, id)

    companion object {
        const val EDIT_PERMISSION = 2
    }
}
