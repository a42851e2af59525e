/*
 * Builds the "more" menu for a Drive file preview as a BaseMoreExtension. onInit registers the
 * MoreInfoBehavior passed in. document() describes the previewed file. getAggregationMoreItem
 * assembles one grid block and two list blocks with the moreItemList DSL, adding items in the
 * order the calls run. Whether the document is a wiki chooses between common items addressed by
 * CommonMoreItemId and wiki items made by the Koin-provided DocMoreItemProvider. Two AppSettings
 * feature flags add or swap items.
 */
package com.bytedance.ee.bear.drive.biz.preview.more.menu

import androidx.fragment.app.FragmentActivity
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.contract.route.parcelable.DocMoreItemProvider
import com.bytedance.ee.bear.drive.biz.external.OpenExternalItemV2
import com.bytedance.ee.bear.drive.biz.preview.more.download.spacefile.DownloadItemV2
import com.bytedance.ee.bear.drive.biz.preview.more.menu.fileInfo.FileInfoItemV2
import com.bytedance.ee.bear.drive.biz.preview.more.menu.importfile.ImportFileItemV2
import com.bytedance.ee.bear.drive.biz.preview.more.menu.multitask.DocMultitaskItemFactory
import com.bytedance.ee.bear.drive.biz.preview.more.menu.record.RecordItemV2
import com.bytedance.ee.bear.drive.biz.preview.more.menu.rename.RenameItemV2
import com.bytedance.ee.bear.drive.biz.preview.more.menu.share.DriveShareMoreItemV2
import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.IMore
import com.bytedance.ee.bear.more.moreprotocol.CommonMoreItemId
import com.bytedance.ee.bear.more.protocol3.AggregationMoreItem
import com.bytedance.ee.bear.more.protocol3.extension.BaseMoreExtension
import com.bytedance.ee.bear.more.protocol3.extension.MoreExtensionTarget
import com.bytedance.ee.bear.more.protocol3.extension.MoreInfoBehavior
import com.bytedance.ee.bear.more.protocol3.extension.gridItems
import com.bytedance.ee.bear.more.protocol3.extension.listItems
import com.bytedance.ee.bear.more.protocol3.extension.moreItemList
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.util.DocIconType
import org.koin.java.KoinJavaComponent

class DriveMoreMenu(
    val pluginHost: DriveHost,
    private val moreInfoBehavior: MoreInfoBehavior
) : BaseMoreExtension() {

    /**
     * This factory creates both multitask grid items. Because it is a var, a different factory can
     * be assigned before getAggregationMoreItem runs.
     */
    var docMultitaskItem: DocMultitaskItemFactory = DocMultitaskItemFactory()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(18382)
        }
    }

    override fun onInit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33415).isSupported) {
            return
        }
        super.onInit()
        // registerBehavior takes a MoreExtensionTarget. If the behavior does not implement that
        // type, the cast throws ClassCastException.
        registerBehavior(moreInfoBehavior as MoreExtensionTarget)
    }

    fun getHostActivity(): FragmentActivity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33418)
        if (result.isSupported) {
            return result.result as FragmentActivity?
        }
        // Fragment.activity is null while the fragment is not attached to an activity, so every
        // item that receives this value gets a nullable activity.
        return getMoreHost().getFragment().activity
    }

    fun isWikiType(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33416)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // getAggregationMoreItem calls this several times. Each call re-reads the host's
        // DocumentInfo and goes through the patch proxy again.
        return pluginHost.getDocumentInfo().isTypeWiki()
    }

    /** The previewed file: its token, and its name once its meta info is in. */
    override fun document(): Document = Document().apply {
        token = pluginHost.fileToken
        // Both tokens are set to the same file token. The type is always FILE, even for a
        // wiki-hosted file.
        objToken = pluginHost.fileToken
        type = DocIconType.FILE.value
        setTitle(pluginHost.getMetaInfo()?.name)
    }

    override fun getAggregationMoreItem(): AggregationMoreItem {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33417)
        if (result.isSupported) {
            return result.result as AggregationMoreItem
        }
        // The result has one grid block and two list blocks. The last block holds only the delete
        // entry.
        return moreItemList {
            gridItems {
                addCommonItem(getHostActivity(), CommonMoreItemId.SHORT_CUT)
                addItem(DriveShareMoreItemV2(pluginHost))
                // The factory may return null for the host item, and then the item is left out of
                // the grid.
                val hostMultitaskItem = docMultitaskItem.createHostMultitaskItem(getHostActivity(), pluginHost)
                if (hostMultitaskItem != null) {
                    addItem(hostMultitaskItem)
                }
                val multitaskItem = docMultitaskItem.createMultitaskItem(getHostActivity())
                // Unlike the host item, this one is required.
                addItem(multitaskItem)
                // Disabled while the document follows a video conference.
                if (isWikiType()) {
                    // The wiki and space checks are complements, so exactly one of these two items
                    // is added. For example, a wiki document in video-conference follow mode gets
                    // the wiki grid item with enabled set to false.
                    addEnabledItem(
                        KoinJavaComponent.get(DocMoreItemProvider::class.java).createWikiGridItem(pluginHost),
                        !pluginHost.getDocumentInfo().isVCFollowMode()
                    )
                }
                if (!isWikiType()) {
                    addEnabledItem(
                        KoinJavaComponent.get(DocMoreItemProvider::class.java).createSpaceGridItem(pluginHost),
                        !pluginHost.getDocumentInfo().isVCFollowMode()
                    )
                }
                // A non-wiki file gets five common items. A wiki file instead gets pin, star and
                // move from the provider, one offline entry and a wiki shortcut item.
                if (!isWikiType()) {
                    addCommonItem(getHostActivity(), CommonMoreItemId.PIN)
                    addCommonItem(getHostActivity(), CommonMoreItemId.STAR)
                    addCommonItem(getHostActivity(), CommonMoreItemId.MANUAL_CACHE)
                    addCommonItem(getHostActivity(), CommonMoreItemId.ADD)
                    addCommonItem(getHostActivity(), CommonMoreItemId.ADD_SHORT_CUT)
                } else {
                    addItem(KoinJavaComponent.get(DocMoreItemProvider::class.java).createWikiPinItem(pluginHost))
                    addItem(KoinJavaComponent.get(DocMoreItemProvider::class.java).createWikiStarItem(pluginHost))
                    addItem(KoinJavaComponent.get(DocMoreItemProvider::class.java).createWikiMoveItem(pluginHost))
                    // With this flag on, a wiki file uses the common MANUAL_CACHE item. With it
                    // off, it uses the provider's wiki offline item. Either way, exactly one
                    // offline entry appears.
                    if (AppSettings.getInstance().isFeatureEnabled("ccm.workspace.mobile.wiki_offline_enable")) {
                        addCommonItem(getHostActivity(), CommonMoreItemId.MANUAL_CACHE)
                    } else {
                        addItem(KoinJavaComponent.get(DocMoreItemProvider::class.java).createWikiOfflineItem(pluginHost))
                    }
                    addItem(
                        KoinJavaComponent.get(DocMoreItemProvider::class.java)
                            .createWikiShortcutItem(pluginHost, pluginHost.getPreviewContext())
                    )
                }
            }
            listItems {
                addItem(FileInfoItemV2(pluginHost))
                // The secret item comes from the IMore service rather than being built here.
                val secretMoreItem = KoinJavaComponent.get(IMore::class.java).secretMoreItem
                addItem(secretMoreItem)
                addCommonItem(getHostActivity(), CommonMoreItemId.PERMISSION)
                addItem(RenameItemV2(getHostActivity(), pluginHost))
                addCommonItem(getHostActivity(), CommonMoreItemId.APPLY_EDIT_PERMISSION)
                // Import is offered only for files outside a wiki.
                if (!isWikiType()) {
                    addItem(ImportFileItemV2(pluginHost))
                }
                addItem(DownloadItemV2(pluginHost))
                addItem(OpenExternalItemV2(pluginHost))
                addItem(RecordItemV2(pluginHost))
                // Copy uses the common MAKE_COPY item outside a wiki. Inside a wiki it uses a
                // provider item built with the preview context.
                if (!isWikiType()) {
                    addCommonItem(getHostActivity(), CommonMoreItemId.MAKE_COPY)
                } else {
                    addItem(
                        KoinJavaComponent.get(DocMoreItemProvider::class.java)
                            .createWikiCopyItem(pluginHost, pluginHost.getPreviewContext())
                    )
                }
                addCommonItem(getHostActivity(), CommonMoreItemId.RETENTION_LABEL)
                // Both freshness-related items depend on this one flag. When it is on, the
                // expired-content item is placed before the freshness item.
                if (AppSettings.getInstance().isFeatureEnabled("ccm.mobile.more.fresh_content")) {
                    val expiredContentItem = KoinJavaComponent.get(IMore::class.java).expiredContentItem
                    addItem(expiredContentItem)
                    val docFreshNessItem = KoinJavaComponent.get(IMore::class.java).docFreshNessItem
                    addItem(docFreshNessItem)
                }
                addCommonItem(getHostActivity(), CommonMoreItemId.CONTACT_SERVICE)
                addCommonItem(getHostActivity(), CommonMoreItemId.REPORT)
            }
            // Delete is kept in its own block. A non-wiki file uses the common DELETE item, and a
            // wiki file uses the provider's wiki delete item.
            listItems {
                if (!isWikiType()) {
                    addCommonItem(getHostActivity(), CommonMoreItemId.DELETE)
                } else {
                    addItem(KoinJavaComponent.get(DocMoreItemProvider::class.java).createWikiDeleteItem(pluginHost))
                }
            }
        }
    }
}
