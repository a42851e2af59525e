/*
 * Acts as the wiki side of DriveMoreItemFactory, turning each call into work done by shared wiki
 * helpers or by plugins found on the given PluginHost. It builds "more" menu items tied to a host,
 * reports feature flags, fetches wiki info, node lists and permission as Flowables, sends
 * navigation to the wiki router and clears local wiki storage. The class has no fields, so calls
 * do not depend on each other or on their order. In pullTreeNodes, caller values are turned into
 * puller params, sent through a network puller taken from Koin, and each returned TreeNode is
 * mapped to a WikiNodeParams.
 */
package com.bytedance.ee.bear.wikiv2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.content.creation.SelectCreationMenuConfig
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.contract.route.parcelable.DriveMoreItemFactory
import com.bytedance.ee.bear.contract.route.parcelable.WikiEntry
import com.bytedance.ee.bear.contract.route.parcelable.WikiInfo
import com.bytedance.ee.bear.contract.route.parcelable.WikiNodeParams
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.more.itemv2.SpaceMoveToItem
import com.bytedance.ee.bear.more.moreprotocol.BaseMoreItem
import com.bytedance.ee.bear.more.protocol3.MoreProvider
import com.bytedance.ee.bear.wikiv2.browser.plugin.WikiInfoPlugin
import com.bytedance.ee.bear.wikiv2.browser.plugin.WikiInfoRepository
import com.bytedance.ee.bear.wikiv2.browser.plugin.WikiMakeCopyPlugin
import com.bytedance.ee.bear.wikiv2.browser.plugin.WikiPluginAccessor
import com.bytedance.ee.bear.wikiv2.create.WikiCreationConfigs
import com.bytedance.ee.bear.wikiv2.viewcache.WikiViewPreloader
import com.bytedance.ee.bear.wikiv2.home.WikiHomeHelper
import com.bytedance.ee.bear.wikiv2.home2.model.WikiHomeDbHelper
import com.bytedance.ee.bear.wikiv2.more.WikiDeleteItem
import com.bytedance.ee.bear.wikiv2.more.WikiExploreStarItem
import com.bytedance.ee.bear.wikiv2.more.WikiMakeCopyItem
import com.bytedance.ee.bear.wikiv2.more.WikiManualCacheItem
import com.bytedance.ee.bear.wikiv2.more.WikiMoreItemProvider
import com.bytedance.ee.bear.wikiv2.more.WikiMoreProvider
import com.bytedance.ee.bear.wikiv2.more.WikiPinItem
import com.bytedance.ee.bear.wikiv2.more.WikiShortcutItem
import com.bytedance.ee.bear.wikiv2.more.WikiStarItem
import com.bytedance.ee.bear.wikiv2.route.WikiRouter
import com.bytedance.ee.bear.wikiv2.wikitreev2.WikiTreeEvent
import com.bytedance.ee.bear.wikiv2.wikitreev2.WikiTreeHelper
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.api.CreateNodePuller
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.api.WikiNodePullerFactory
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDatabase
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiRouteEntry
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiAction
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiActionReporter
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.ValueHolder
import com.ss.android.lark.jxlh.R
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

class WikiServiceImpl : DriveMoreItemFactory {

    override fun isHomeFeatureEnabled(): Boolean = WikiHomeHelper.isHomeEnabled()

    override fun getPinItem(pluginHost: PluginHost): BaseMoreItem = WikiPinItem(pluginHost)

    override fun getStarItem(pluginHost: PluginHost): BaseMoreItem = WikiStarItem(pluginHost)

    override fun getShortcutItem(pluginHost: PluginHost, docId: String?): BaseMoreItem = WikiShortcutItem(pluginHost, docId)

    override fun getExploreStarItem(pluginHost: PluginHost): BaseMoreItem = WikiExploreStarItem(pluginHost)

    override fun getManualCacheItem(pluginHost: PluginHost): BaseMoreItem = WikiManualCacheItem(pluginHost)

    override fun getCreationMenuConfig(): SelectCreationMenuConfig = WikiCreationConfigs.createMenuConfig()

    override fun getWikiMoreProvider(pluginHost: PluginHost): MoreProvider = WikiMoreItemProvider(pluginHost)

    override fun isWikiEnabled(): Boolean = WikiHomeHelper.isWikiV2Enabled()

    override fun fetchWikiInfo(wikiToken: String): Flowable<WikiInfo> = WikiInfoRepository.fetch(wikiToken)

    /**
     * getPlugin0 can return null, so a host without a WikiInfoPlugin gets a stream of a single
     * false instead of a null Flowable.
     */
    override fun getUpdatePerm(pluginHost: PluginHost): Flowable<Boolean> = pluginHost.getPlugin0(WikiInfoPlugin::class.java)?.updatePerm() ?: Flowable.just(false)

    override fun pullTreeNodes(
        spaceId: String?,
        wikiToken: String?,
        depth: Int,
        templateToken: String?,
        extraInfo: String
    ): Flowable<WikiNodeParams> {
        // TextUtils.isEmpty treats null and "" the same, so both become null here; for example, a
        // spaceId of "" reaches the puller as null.
        val params = CreateNodePuller.Params(
            if (TextUtils.isEmpty(spaceId)) null else spaceId,
            if (TextUtils.isEmpty(wikiToken)) null else wikiToken,
            null,
            depth,
            ""
        )
        params.expand_shortcut = false
        params.wiki_token = null
        // isBlank also skips text that is only whitespace, such as "  ", so ext_info_str is set
        // only when extraInfo has real content.
        if (!extraInfo.isBlank()) params.ext_info_str = extraInfo
        // The template token is set only when it is neither null nor "", so an empty token leaves
        // the params field unset.
        if (!TextUtils.isEmpty(templateToken)) params.template_token = templateToken
        // A new puller is made on each call, with NetService injected from Koin. Each TreeNode
        // that is emitted keeps only six fields (space id, wiki token, obj token, obj type, title,
        // url). Errors from the pull pass through map unchanged to the subscriber.
        return WikiNodePullerFactory.create(KoinJavaComponent.inject(NetService::class.java)).pull(params).map { treeNode: TreeNode ->
            WikiNodeParams(
                treeNode.space_id,
                treeNode.wiki_token,
                treeNode.obj_token,
                treeNode.obj_type,
                treeNode.title,
                treeNode.url
            )
        }
    }

    /**
     * Reads the space id through a WikiPluginAccessor made from the host, and the result can be
     * null.
     */
    override fun getSpaceId2(pluginHost: PluginHost, bundle: Bundle): String? {
        return WikiPluginAccessor.from(pluginHost).spaceId
    }

    override fun getWikiMetaStatus2(pluginHost: PluginHost): LiveData<ValueHolder<Boolean>> {
        // The status comes from the same accessor as getSpaceId2, as LiveData that observers
        // subscribe to instead of reading a single value.
        return WikiPluginAccessor.from(pluginHost).wikiMetaStatus
    }

    override fun prepareViewCache(context: Context) {
        Logger.info("WikiImpl", "prepareViewCache.")
        // Preloads the wiki_fragment layout for this context, passing a new FrameLayout into the
        // preload call.
        WikiViewPreloader.preload(R.layout.wiki_fragment, context, FrameLayout(context))
    }

    override fun routeWiki(entry: WikiEntry) {
        // Copies five fields from the public WikiEntry into the internal WikiRouteEntry, and
        // extras are passed to the router separately. A field added to WikiEntry reaches
        // WikiRouter only if it is also copied here.
        val routeEntry = WikiRouteEntry()
        routeEntry.wikiToken = entry.wikiToken
        routeEntry.objToken = entry.objToken
        routeEntry.objType = entry.objType
        routeEntry.inSpace = entry.inSpace
        routeEntry.logId = entry.logId
        WikiRouter.route(routeEntry, entry.extras)
    }

    override fun getDeleteItem(pluginHost: PluginHost): BaseMoreItem = WikiDeleteItem(pluginHost)

    override fun postTreeEvent(wikiToken: String?) {
        // A null token posts nothing. Any non-null token, even "", posts a WikiTreeEvent on the
        // tree helper's event bus.
        if (wikiToken != null) {
            WikiTreeHelper.instance.eventBus().post(WikiTreeEvent(wikiToken))
        }
    }

    override fun getMakeCopyItem(pluginHost: PluginHost, token: String?): BaseMoreItem {
        return WikiMakeCopyItem(pluginHost, token)
    }

    override fun getSpaceMoveToItem(pluginHost: PluginHost): BaseMoreItem {
        return SpaceMoveToItem(pluginHost)
    }

    override fun clearWikiDb() {
        Logger.info("WikiImpl", "clearWikiDb. ")
        // 清理 database
        WikiDatabase.getInstance().getTreeDao().count()
        WikiDatabase.getInstance().getRouteDao().count()
        WikiHomeDbHelper.clear()
    }

    override fun makeCopy(pluginHost: PluginHost, token: String?) {
        // The token is passed to the plugin's makeCopy only from inside the callback given to
        // whenPluginFound.
        pluginHost.whenPluginFound(WikiMakeCopyPlugin::class.java) { plugin: WikiMakeCopyPlugin ->
            plugin.makeCopy(token)
        }
    }

    override fun getActionCode(action: String, throwable: Throwable): Int {
        // The match is exact and case-sensitive, so only "add" is turned into an error code
        // through WikiAction.ADD. Any other value, such as "Add" or "delete", returns 0 whatever
        // the throwable is.
        return if (action == "add") WikiActionReporter.getErrorCode(WikiAction.ADD, throwable) else 0
    }

    override fun createMoreProvider(activity: Activity?, document: Document?): MoreProvider {
        // The activity and document can be null and are passed to WikiMoreProvider as they are.
        return WikiMoreProvider(activity, document)
    }
}
