/*
 * Builds the More menu shown for one document in a list. onCreate attaches a document info
 * extension made from the document, the source and the factory's module name. buildItemList then
 * lays out a grid row of actions and two list sections. Every item comes from the factory or from
 * MoreItemPresets. Where a state flag is given, it comes from the factory's edit permission, the
 * route service or the document's type.
 */
package com.bytedance.ee.bear.list.more.more3

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.contract.route.parcelable.ParcelableRouteService
import com.bytedance.ee.bear.domain.BearUrl
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.common.MoreItemPresets
import com.bytedance.ee.bear.more.protocol3.MoreItemList
import com.bytedance.ee.bear.more.protocol3.extension.BaseExtensionMore
import com.bytedance.ee.bear.more.protocol3.extension.gridItems
import com.bytedance.ee.bear.more.protocol3.extension.info.DocInfoExtension
import com.bytedance.ee.bear.more.protocol3.extension.listItems
import com.bytedance.ee.bear.more.protocol3.extension.moreItemList
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent

/**
 * 文档More面板
 */
class DocMoreMenuProvider(val document: Document, private val source: String?, val factory: MoreMenuFactory) :
        BaseExtensionMore() {

    companion object {
        /**
         * Shared by every PatchProxy call in this class. A result whose isSupported is true makes
         * the calling method or block return early, or return that result.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(21965)
        }
    }

    override fun onCreate() {
        // When the proxy handles the call, all of the setup below is skipped, including
        // super.onCreate and the info extension.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44889).isSupported) {
            return
        }
        super.onCreate()
        // source may be null and is passed through as is. The info, the document's url and its
        // token together make up the single extension added here.
        val info = DocumentUtils.buildMoreInfo(document, source, factory.moduleName())
        val url: BearUrl = MoreItemFactory.getBearUrl(document)
        val token = document.token
        addExtension(DocInfoExtension(url, token, info))
    }

    override fun buildItemList(): MoreItemList {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44890)
        if (result.isSupported) {
            // The proxy's result is cast directly, so it must be a MoreItemList.
            return result.result as MoreItemList
        }
        return moreItemList {
            // Returning here skips every section. In the inner blocks, a handled proxy call
            // returns from that block only, and the other sections stay.
            if (PatchProxy.proxy(arrayOf<Any>(this), this@DocMoreMenuProvider, changeQuickRedirect, false, 44888).isSupported) return@moreItemList
            gridItems {
                if (PatchProxy.proxy(arrayOf<Any>(this), this@DocMoreMenuProvider, changeQuickRedirect, false, 44885).isSupported) return@gridItems
                // Share and rename both take their state from hasEditPermission. Pin's state comes
                // from the ParcelableRouteService looked up through Koin each time the list is
                // built.
                addItemWithState(factory.shareItem(), factory.hasEditPermission())
                addItem(factory.starItem())
                addItemWithState(
                    factory.pinItem(),
                    KoinJavaComponent.get<ParcelableRouteService>(ParcelableRouteService::class.java).isEnabled()
                )
                addItem(factory.subscribeItem())
                addItemWithState(factory.renameItem(), factory.hasEditPermission())
            }
            listItems {
                if (PatchProxy.proxy(arrayOf<Any>(this), this@DocMoreMenuProvider, changeQuickRedirect, false, 44886).isSupported) return@listItems
                addHeader(R.string.LarkCCM_Workspace_Menu_OriginalDoc_Header)
                // An unavailable original shows only the preset item under this header. Otherwise
                // five factory items follow.
                if (document.isOriginalUnavailable()) {
                    addItem(MoreItemPresets.originalUnavailableItem())
                } else {
                    // Open-with and download get a true state only for FILE documents. For
                    // example, a SHEET gets false for both, yet true for make-copy below.
                    addItemWithState(factory.openWithItem(), MoreItemFactory.isOfType(document, DocIconType.FILE))
                    addItemWithState(factory.downloadItem(), MoreItemFactory.isOfType(document, DocIconType.FILE))
                    addItem(factory.copyLinkItem())
                    addItem(factory.detailItem())
                    addItemWithState(
                        factory.makeCopyItem(),
                        MoreItemFactory.isOfType(document, DocIconType.DOC, DocIconType.DOCX, DocIconType.SHEET)
                    )
                }
            }
            listItems {
                if (PatchProxy.proxy(arrayOf<Any>(this), this@DocMoreMenuProvider, changeQuickRedirect, false, 44887).isSupported) return@listItems
                // The shortcut section is added without checking any document field, so it appears
                // for every document.
                addHeader(R.string.LarkCCM_Workspace_Menu_Shortcut_Header)
                addItem(factory.moveShortcutItem())
                addItem(factory.removeShortcutItem())
            }
        }
    }
}
