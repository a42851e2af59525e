/*
 * Builds the list of actions for a document's more menu, and rebuilds it for wiki documents once
 * their permission is updated. The provider gets a DocumentHost, which supplies the document's
 * info, metadata and view model, and a MoreInfoBehavior that init attaches. For wiki documents,
 * init also starts a permission update through DriveMoreItemFactory, and each value it emits calls
 * refreshItems, so the items are built again. createMoreItems returns one grid section and two
 * list sections, and isWiki chooses between wiki items from the factory and common items. Every
 * method except document() first asks PatchProxy and returns its result when the call is
 * supported.
 */
package com.bytedance.ee.bear.document.more

import androidx.fragment.app.FragmentActivity
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.contract.doc.DocsOpenSource
import com.bytedance.ee.bear.contract.route.parcelable.DriveMoreItemFactory
import com.bytedance.ee.bear.doc.api.IDoc
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.associateddocs.moreitem.AssociatedDocsMoreItem
import com.bytedance.ee.bear.document.bitable.BitableProMoreItem
import com.bytedance.ee.bear.document.bitable.TimeZoneItemV2
import com.bytedance.ee.bear.document.editionmanager.moreitem.EditionManagerMoreItem
import com.bytedance.ee.bear.document.export.more.ExportMoreItemV2
import com.bytedance.ee.bear.document.icon.IconMoreItemV2
import com.bytedance.ee.bear.document.multitask.DocMultitaskItem
import com.bytedance.ee.bear.document.pageview.PageviewMoreItemV2
import com.bytedance.ee.bear.document.search.SearchMoreItemV2
import com.bytedance.ee.bear.document.share.ShareMoreItemV2
import com.bytedance.ee.bear.document.template.TemplateMoreItemV2
import com.bytedance.ee.bear.document.template.TemplateTypeSwitchItemV2
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.IMore
import com.bytedance.ee.bear.more.moreprotocol.CommonMoreItemId
import com.bytedance.ee.bear.more.protocol3.MoreItemConfig
import com.bytedance.ee.bear.more.protocol3.extension.BaseMoreProvider
import com.bytedance.ee.bear.more.protocol3.extension.MoreInfoBehavior
import com.bytedance.ee.bear.more.protocol3.extension.gridItems
import com.bytedance.ee.bear.more.protocol3.extension.listItems
import com.bytedance.ee.bear.more.protocol3.extension.moreItemList
import com.bytedance.ee.bear.share.ShareProvider
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.util.DocIconType
import io.reactivex.functions.Consumer
import org.koin.java.KoinJavaComponent.get

/**
 * pluginHost is exposed as a Java field and is passed into many of the items built below.
 */
class DocMoreProvider(
    @JvmField val pluginHost: DocumentHost,
    private val moreInfoBehavior: MoreInfoBehavior
) : BaseMoreProvider() {

    /**
     * One instance serves every createMoreItems call, so each rebuild takes both multitask items
     * from the same object.
     */
    @JvmField
    var docMultitaskItem = DocMultitaskItem()

    /**
     * The activity is looked up on each call rather than cached, so each item gets the activity
     * the host fragment has at build time. It is null while the fragment is not attached.
     */
    fun getActivity(): FragmentActivity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28596)
        if (result.isSupported) {
            return result.result as FragmentActivity?
        }
        return getMoreHost().getFragment().activity
    }

    /**
     * The type is read from documentInfo() on every call, so each build of the items sees the
     * current type.
     */
    fun isWiki(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28594)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return pluginHost.documentInfo().isType(DocIconType.WIKI)
    }

    /**
     * The permission refresh starts last, and its callback may rebuild the items after init has
     * returned.
     */
    override fun init() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28592).isSupported) {
            return
        }
        super.init()
        addBehavior(moreInfoBehavior)
        refreshWikiPermission()
    }

    /**
     * Non-wiki documents skip this. The emitted Boolean is ignored, and any emission triggers
     * refreshItems. Errors go to WikiPermErrorConsumer, which only logs them, so the items built
     * earlier stay in place.
     */
    private fun refreshWikiPermission() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28593).isSupported) {
            return
        }
        if (isWiki()) {
            // Rebuild the items once the wiki permission has been updated.
            get(DriveMoreItemFactory::class.java).updateWikiPermission(pluginHost)
                .subscribe(Consumer<Boolean> { refreshItems() }, WikiPermErrorConsumer)
        }
    }

    /** The open document: its token and owner, its kind (by its address) and its title. */
    override fun document(): Document {
        // The metadata token fills both token and objToken.
        val metadata = pluginHost.getDocumentMetadata()
        return Document().apply {
            token = metadata.token
            objToken = metadata.token
            ownerId = metadata.ownerId
            // bearUrl may be null, and then null is passed to DocIconType.fromName. The type comes
            // from the URL, whereas isWiki reads documentInfo().
            type = DocIconType.fromName(pluginHost.getViewModel().bearUrl?.type).value
            setTitle(pluginHost.documentInfo().docTitle)
        }
    }

    /**
     * Sections are added in the order grid, list, list. Within each section, items go in the order
     * they are added.
     */
    override fun createMoreItems(): MoreItemConfig {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28595)
        if (result.isSupported) {
            return result.result as MoreItemConfig
        }
        return moreItemList {
            gridItems {
                addCommonItem(getActivity(), CommonMoreItemId.SHORT_CUT)
                addItem(ShareMoreItemV2(pluginHost))
                addItem(AssociatedDocsMoreItem(pluginHost))
                // A null entry item is skipped, and the plain multitask item below is added either
                // way.
                val multitaskEntryItem = docMultitaskItem.createMultitaskEntryItem(getActivity(), pluginHost)
                if (multitaskEntryItem != null) {
                    addItem(multitaskEntryItem)
                }
                addItem(docMultitaskItem.createMultitaskItem(getActivity()))
                // One detail item is added, either this wiki item or the doc item below. In each
                // case the second argument is false only when the document was opened from
                // DocsOpenSource.vc.
                if (isWiki()) {
                    addItem(
                        get(DriveMoreItemFactory::class.java).createWikiDetailItem(pluginHost),
                        pluginHost.documentInfo().openSource != DocsOpenSource.vc
                    )
                }
                if (!isWiki()) {
                    addItem(
                        get(DriveMoreItemFactory::class.java).createDocDetailItem(pluginHost),
                        pluginHost.documentInfo().openSource != DocsOpenSource.vc
                    )
                }
                addItem(get(ShareProvider::class.java).createMoreItem())
                if (!isWiki()) {
                    addCommonItem(getActivity(), CommonMoreItemId.PIN)
                    addCommonItem(getActivity(), CommonMoreItemId.STAR)
                    addCommonItem(getActivity(), CommonMoreItemId.MANUAL_CACHE)
                    addCommonItem(getActivity(), CommonMoreItemId.ADD)
                    addCommonItem(getActivity(), CommonMoreItemId.ADD_SHORT_CUT)
                } else {
                    // Wiki documents use wiki-specific items in place of the common ones.
                    addItem(get(DriveMoreItemFactory::class.java).createWikiPinItem(pluginHost))
                    addItem(get(DriveMoreItemFactory::class.java).createWikiStarItem(pluginHost))
                    addItem(get(DriveMoreItemFactory::class.java).createWikiMoveItem(pluginHost))
                    // With the wiki offline setting on, wiki documents use the common MANUAL_CACHE
                    // item. With it off, they use the factory's wiki cache item.
                    if (AppSettings.getInstance().isEnabled("ccm.workspace.mobile.wiki_offline_enable")) {
                        addCommonItem(getActivity(), CommonMoreItemId.MANUAL_CACHE)
                    } else {
                        addItem(get(DriveMoreItemFactory::class.java).createWikiCacheItem(pluginHost))
                    }
                    addItem(
                        get(DriveMoreItemFactory::class.java)
                            .createWikiShortcutItem(pluginHost, pluginHost.documentInfo().docTitle)
                    )
                }
            }
            // Most items here are added for every document type; of these, only the copy item
            // depends on isWiki.
            listItems {
                addItem(IconMoreItemV2(pluginHost))
                addItem(PageviewMoreItemV2(pluginHost))
                addItem(get(IMore::class.java).secretMoreItem)
                addCommonItem(getActivity(), CommonMoreItemId.SUBSCRIBE)
                addCommonItem(getActivity(), CommonMoreItemId.SUBSCRIBE_COMMENT)
                addItem(BitableProMoreItem(pluginHost))
                addCommonItem(getActivity(), CommonMoreItemId.PERMISSION)
                // getOptionalMoreItemV2 may return null, and then this item is simply left out.
                val optionalItem = get(IDoc::class.java).getOptionalMoreItemV2(pluginHost)
                if (optionalItem != null) {
                    addItem(optionalItem)
                }
                addItem(SearchMoreItemV2(pluginHost))
                addCommonItem(getActivity(), CommonMoreItemId.APPLY_EDIT_PERMISSION)
                addCommonItem(getActivity(), CommonMoreItemId.RENAME)
                addItem(get(IDoc::class.java).getInfoMoreItemV2(pluginHost))
                addItem(EditionManagerMoreItem(pluginHost))
                addItem(get(IDoc::class.java).getExtraMoreItemV2(pluginHost))
                // Non-wiki documents use the common MAKE_COPY item. Wiki documents get a factory
                // copy item that receives the current title.
                if (!isWiki()) {
                    addCommonItem(getActivity(), CommonMoreItemId.MAKE_COPY)
                } else {
                    addItem(
                        get(DriveMoreItemFactory::class.java)
                            .createWikiCopyItem(pluginHost, pluginHost.documentInfo().docTitle)
                    )
                }
                addItem(TemplateTypeSwitchItemV2(pluginHost))
                addItem(TemplateMoreItemV2(pluginHost))
                addItem(TimeZoneItemV2(pluginHost))
                addItem(ExportMoreItemV2(getActivity(), pluginHost, false))
                addCommonItem(getActivity(), CommonMoreItemId.RETENTION_LABEL)
                // Both freshness items depend on one setting, so they appear together or not at
                // all.
                if (AppSettings.getInstance().isEnabled("ccm.mobile.more.fresh_content")) {
                    addItem(get(IMore::class.java).expiredContentItem)
                    addItem(get(IMore::class.java).docFreshNessItem)
                }
                addCommonItem(getActivity(), CommonMoreItemId.CONTACT_SERVICE)
                addCommonItem(getActivity(), CommonMoreItemId.REPORT)
            }
            // Delete sits alone in the last section. Wiki documents get the factory's wiki delete
            // item instead of the common one.
            listItems {
                if (!isWiki()) {
                    addCommonItem(getActivity(), CommonMoreItemId.DELETE)
                } else {
                    addItem(get(DriveMoreItemFactory::class.java).createWikiDeleteItem(pluginHost))
                }
            }
        }
    }

    /**
     * changeQuickRedirect starts as null, and every PatchProxy.proxy call in this class passes it
     * in.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(16600)
        }
    }
}
