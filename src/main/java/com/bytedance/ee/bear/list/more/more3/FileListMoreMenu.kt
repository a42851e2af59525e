/*
 * Builds the more-actions menu for a document in a file list, taking every item and most flags
 * from the injected MoreMenuFactory. loadMoreInfo adds an info extension keyed by the document's
 * URL and built from the document, the optional moreKey and the factory's moreSource.
 * buildMoreMenu lays out one grid section and two list sections, pairing many items with a
 * condition from factory flags or from the document's icon type.
 */
package com.bytedance.ee.bear.list.more.more3

import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.protocol3.MoreMenu
import com.bytedance.ee.bear.more.protocol3.extension.MoreMenuBase
import com.bytedance.ee.bear.more.protocol3.extension.gridItems
import com.bytedance.ee.bear.more.protocol3.extension.info.MoreInfoExtension
import com.bytedance.ee.bear.more.protocol3.extension.listItems
import com.bytedance.ee.bear.more.protocol3.extension.moreItemList
import com.ss.android.lark.docs.icon.util.DocIconType

class FileListMoreMenu(private val document: Document, private val moreKey: String?, private val menuFactory: MoreMenuFactory) : MoreMenuBase() {
    fun getDocument() = document
    fun getMenuFactory() = menuFactory

    override fun loadMoreInfo() {
        super.loadMoreInfo()
        // moreKey may be null; it goes unchanged to DocumentUtils.buildMoreInfo together with the
        // factory's source.
        val moreInfo = DocumentUtils.buildMoreInfo(document, moreKey, menuFactory.moreSource())
        addExtension(MoreInfoExtension(MoreItemFactory.bearUrl(document), moreInfo))
    }

    override fun buildMoreMenu(): MoreMenu = moreItemList {
        gridItems {
            add(menuFactory.primaryItem(), menuFactory.isPrimaryEnabled())
            add(menuFactory.fileGridItem())
            // The shortcut item's condition holds when either factory check is true, so the
            // alternate check can stand in for a false first one.
            add(menuFactory.shortcutItem(), menuFactory.isShortcutAllowed() || menuFactory.isShortcutAllowedAlternate())
            add(menuFactory.secondGridItem())
            add(menuFactory.thirdGridItem())
            add(menuFactory.fourthGridItem())
            // Example: a SHEET document passes this type check and the two doc item checks below,
            // but fails the three FILE-only checks.
            add(menuFactory.typedGridItem(), MoreItemFactory.matchesType(document, DocIconType.DOC, DocIconType.DOCX, DocIconType.SHEET, DocIconType.FILE))
        }

        listItems {
            add(menuFactory.leadingListItem())
            add(menuFactory.firstFileItem(), MoreItemFactory.matchesType(document, DocIconType.FILE))
            add(menuFactory.secondFileItem(), MoreItemFactory.matchesType(document, DocIconType.FILE))
            add(menuFactory.thirdFileItem(), MoreItemFactory.matchesType(document, DocIconType.FILE))
            add(menuFactory.firstPlainItem())
            add(menuFactory.secondPlainItem())
            add(menuFactory.firstDocItem(), MoreItemFactory.matchesType(document, DocIconType.DOC, DocIconType.DOCX, DocIconType.SHEET))
            add(menuFactory.secondDocItem(), MoreItemFactory.matchesType(document, DocIconType.DOC, DocIconType.DOCX, DocIconType.SHEET))
            add(menuFactory.trailingListItem())
        }

        listItems {
            // Unlike the primary grid item, this entry needs isPrimaryEnabled true and
            // isGatedItemBlocked false at the same time.
            add(menuFactory.gatedItem(), menuFactory.isPrimaryEnabled() && !menuFactory.isGatedItemBlocked())
        }
    }
}
