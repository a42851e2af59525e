/*
 * Declares the wiki's services that the document and drive code call, and builds the newer
 * more-menu items on top of the older ones. Most members are left to the implementation. The
 * default create methods at the end each delegate to a matching get method, so an implementation
 * supplies only the get methods and both menu styles share them. updateWikiPermission likewise
 * returns getUpdatePerm's Flowable unchanged.
 */
package com.bytedance.ee.bear.contract.route.parcelable

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.content.creation.SelectCreationMenuConfig
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.moreprotocol.BaseMoreItem
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.bytedance.ee.bear.more.protocol3.MoreProvider
import com.bytedance.ee.util.ValueHolder
import io.reactivex.Flowable
import com.ss.android.lark.jxlh.R

/**
 * The wiki's services to the documents: the wiki items of a document's more menu, the wiki's
 * switches, its info and tree nodes from the server, routing to a wiki page and its local data.
 */
interface DriveMoreItemFactory {
    fun isHomeFeatureEnabled(): Boolean
    fun getPinItem(pluginHost: PluginHost): BaseMoreItem
    fun getStarItem(pluginHost: PluginHost): BaseMoreItem
    fun getShortcutItem(pluginHost: PluginHost, docId: String?): BaseMoreItem
    fun getExploreStarItem(pluginHost: PluginHost): BaseMoreItem
    fun getManualCacheItem(pluginHost: PluginHost): BaseMoreItem
    fun getCreationMenuConfig(): SelectCreationMenuConfig
    fun getWikiMoreProvider(pluginHost: PluginHost): MoreProvider
    fun isWikiEnabled(): Boolean
    fun fetchWikiInfo(wikiToken: String): Flowable<WikiInfo>
    fun getUpdatePerm(pluginHost: PluginHost): Flowable<Boolean>
    fun pullTreeNodes(spaceId: String?, wikiToken: String?, depth: Int, templateToken: String?, extraInfo: String): Flowable<WikiNodeParams>
    fun getSpaceId2(pluginHost: PluginHost, bundle: Bundle): String?
    fun getWikiMetaStatus2(pluginHost: PluginHost): LiveData<ValueHolder<Boolean>>
    fun prepareViewCache(context: Context)
    fun routeWiki(entry: WikiEntry)
    fun getDeleteItem(pluginHost: PluginHost): BaseMoreItem
    fun postTreeEvent(wikiToken: String?)
    fun getMakeCopyItem(pluginHost: PluginHost, token: String?): BaseMoreItem
    fun getSpaceMoveToItem(pluginHost: PluginHost): BaseMoreItem
    fun clearWikiDb()
    fun makeCopy(pluginHost: PluginHost, token: String?)
    fun getActionCode(action: String, throwable: Throwable): Int
    fun createMoreProvider(activity: Activity?, document: Document?): MoreProvider

    fun updateWikiPermission(pluginHost: PluginHost): Flowable<Boolean> = getUpdatePerm(pluginHost)
    /**
     * The two detail items are built here rather than delegated; they share the same details
     * label, so only their ids, wiki_detail or doc_detail, tell them apart.
     */
    fun createWikiDetailItem(pluginHost: PluginHost): MoreItem = MoreItem("wiki_detail", R.string.docs_more_details)
    fun createDocDetailItem(pluginHost: PluginHost): MoreItem = MoreItem("doc_detail", R.string.docs_more_details)
    /**
     * Each get method gives a BaseMoreItem, returned here as a MoreItem; createWikiMoveItem uses
     * the space move-to item and createWikiCacheItem the manual cache item.
     */
    fun createWikiPinItem(pluginHost: PluginHost): MoreItem = getPinItem(pluginHost)
    fun createWikiStarItem(pluginHost: PluginHost): MoreItem = getStarItem(pluginHost)
    fun createWikiMoveItem(pluginHost: PluginHost): MoreItem = getSpaceMoveToItem(pluginHost)
    fun createWikiCacheItem(pluginHost: PluginHost): MoreItem = getManualCacheItem(pluginHost)
    /**
     * The title argument is passed on unchanged as getShortcutItem's docId, and in
     * createWikiCopyItem as getMakeCopyItem's token.
     */
    fun createWikiShortcutItem(pluginHost: PluginHost, title: String?): MoreItem = getShortcutItem(pluginHost, title)
    fun createWikiCopyItem(pluginHost: PluginHost, title: String?): MoreItem = getMakeCopyItem(pluginHost, title)
    fun createWikiDeleteItem(pluginHost: PluginHost): MoreItem = getDeleteItem(pluginHost)
}
