/*
 * Builds the more-actions menu for an original document from the same MoreMenuFactory items as the
 * file-list menu, in a different layout. loadMoreInfo adds an OriginalDocInfoExtension carrying
 * the document URL, its token and info built from the document, the optional moreKey and the
 * factory source. buildMoreMenu produces a grid section, a headed list of document actions and a
 * headed shortcut section.
 */
package com.bytedance.ee.bear.list.more.more3

import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.common.MoreCommon
import com.bytedance.ee.bear.more.protocol3.MoreMenu
import com.bytedance.ee.bear.more.protocol3.extension.MoreMenuBase
import com.bytedance.ee.bear.more.protocol3.extension.gridItems
import com.bytedance.ee.bear.more.protocol3.extension.info.OriginalDocInfoExtension
import com.bytedance.ee.bear.more.protocol3.extension.listItems
import com.bytedance.ee.bear.more.protocol3.extension.moreItemList
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R

class OriginalDocMoreMenu(private val document: Document, private val moreKey: String?, private val menuFactory: MoreMenuFactory) : MoreMenuBase() {
    fun getDocument() = document
    fun getMenuFactory() = menuFactory

    override fun loadMoreInfo() {
        // The base class's loading runs first, before this menu adds its own extension.
        super.loadMoreInfo()
        val moreInfo = DocumentUtils.buildMoreInfo(document, moreKey, menuFactory.moreSource())
        val url = MoreItemFactory.bearUrl(document)
        addExtension(OriginalDocInfoExtension(url,
                document.token,
                moreInfo))
    }

    override fun buildMoreMenu(): MoreMenu = moreItemList {
        gridItems {
            add(menuFactory.primaryItem(), menuFactory.isPrimaryEnabled())
            add(menuFactory.secondGridItem())
            add(menuFactory.thirdGridItem())
            add(menuFactory.fourthGridItem())
            // Here the gated item shares only the primary item's condition; no blocking check is
            // applied.
            add(menuFactory.gatedItem(), menuFactory.isPrimaryEnabled())
        }

        listItems {
            // Each list section opens with a string resource header.
            add(R.string.LarkCCM_Workspace_Menu_OriginalDoc_Header)
            // A restricted document shows a single common item instead of the file actions
            if (document.hasRestrictedActions()) {
                add(MoreCommon.restrictedActionsItem())
            } else {
                // For a FILE document the three file items match; a DOC, DOCX or SHEET document
                // matches only the doc item further down.
                add(menuFactory.firstFileItem(), MoreItemFactory.matchesType(document, DocIconType.FILE))
                add(menuFactory.secondFileItem(), MoreItemFactory.matchesType(document, DocIconType.FILE))
                add(menuFactory.thirdFileItem(), MoreItemFactory.matchesType(document, DocIconType.FILE))
                add(menuFactory.firstPlainItem())
                add(menuFactory.secondPlainItem())
                add(menuFactory.secondDocItem(), MoreItemFactory.matchesType(document, DocIconType.DOC, DocIconType.DOCX, DocIconType.SHEET))
                add(menuFactory.trailingListItem())
            }
        }

        listItems {
            add(R.string.LarkCCM_Workspace_Menu_Shortcut_Header)
            // Both shortcut entries are added with no condition, unlike the conditional shortcut
            // in the file-list menu's grid.
            add(menuFactory.shortcutItem())
            add(menuFactory.shortcutExtraItem())
        }
    }
}
