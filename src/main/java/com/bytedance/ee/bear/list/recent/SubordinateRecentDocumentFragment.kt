/*
 * Shows the recent documents of another user, whose id arrives as the "owner_id" extra on the host
 * activity's intent. initPresenter reads that id first, then wires a loader, a list view and a
 * presenter, and gives the id to the loader. Refresh requests, the cache query and every parsed
 * document then carry it. The loader's sort config is also its cache config, so both share list
 * type 18. While parsing, the data handler finds the owner's entry in the response extra and posts
 * a task through UiHandler that puts the owner's localized name into the host's title bar.
 */
package com.bytedance.ee.bear.list.recent

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.bytedance.ee.bear.browser.plugin.UserComponents
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.i18n.I18nFormatter
import com.bytedance.ee.bear.list.ListConfig
import com.bytedance.ee.bear.list.ability.ListContext
import com.bytedance.ee.bear.list.cache.CachedDocument
import com.bytedance.ee.bear.list.cache.DocumentCacheManager
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.cache.ListCacheConfig
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.folder.BaseDocumentLoader
import com.bytedance.ee.bear.list.folder.DocumentLoader
import com.bytedance.ee.bear.list.folder.FolderListPresenter
import com.bytedance.ee.bear.list.folder.FolderListView
import com.bytedance.ee.bear.list.folder.FolderSortConfig
import com.bytedance.ee.bear.list.homepage.HomePageHost
import com.bytedance.ee.bear.list.homepage.title.TitleBar
import com.bytedance.ee.bear.list.monitor.LoadTimeMonitor
import com.bytedance.ee.bear.list.recent.subordinate.SubordinateRecentView
import com.bytedance.ee.bear.list.sort.FilterType
import com.bytedance.ee.util.app.AppContextHolder
import com.bytedance.ee.util.collection.CollectionUtils
import com.bytedance.ee.util.i18n.I18nUtils
import com.bytedance.ee.util.ui.UiHandler
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.passportc.convention.SessionUtil
import com.ss.android.lark.passportc.convention.scope.UserScopeView
import com.ss.android.lark.passportc.dwarf.UserScopeInjectParent
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.utils.LarkContext
import dagger.hilt.android.dwarf.DwarfInjectPoint
import org.json.JSONObject
import java.util.Locale

@DwarfInjectPoint(
    parent = UserScopeInjectParent::class
)
class SubordinateRecentDocumentFragment : BaseRecentDocumentFragment(), UserScopeView {
    /**
     * Emptied in onDestroyView after the base class tears the view down.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Stays empty until readOwnerId runs, and also stays empty when the intent has no "owner_id"
     * extra.
     */
    private var ownerId: String = ""
    private var titleView: TitleBar? = null

    companion object {}

    /**
     * Uses the host activity's session when the activity is user-scoped, and otherwise looks the
     * session up from the application.
     */
    override val userSession: UserSession
        get() {
        return if (activity is UserScopeView) {
            (activity as UserScopeView).userSession
        } else {
            SessionUtil.getSession(LarkContext.getApplication())
        }
    }

    /**
     * readOwnerId must run before the loader is built, because the loader keeps its own copy of
     * the id. The title bar is only captured when the host is a HomePageHost; otherwise title
     * tasks find no bar and do nothing.
     */
    override fun initPresenter() {
        readOwnerId()
        val listContext = ListContext(UserComponents.of(this))
        val loader = SubordinateDocumentLoader(listContext, this, context, ownerId)
        listView = SubordinateRecentView(context, listContainer, this, this, listContext)
        presenter = SubordinatePresenter(listView, loader, context, this)
        if (activity is HomePageHost) {
            titleView = (activity as HomePageHost?)?.getTitleBar()
        }
        presenter.create()
    }

    /**
     * Passes the Chinese language code plus the display name and Chinese name to getLocalizedName.
     * Missing keys arrive as empty strings through optString.
     */
    fun formatTitle(data: JSONObject): String {
        val formatted = I18nUtils.getLocalizedName(
            Locale.CHINESE.language,
            data.optString("display_name"),
            data.optString("cn_name")
        )
        return formatted
    }

    inner class SubordinatePresenter(view: FolderListView?, loader: DocumentLoader?, context: Context?, lifecycle: FacadeContext?) :
        FolderListPresenter(view, loader, context, lifecycle) {
        override fun getModuleName(): String {
            return "subordinate_recent"
        }
    }

    inner class SubordinateDocumentLoader(
        userComponentAbility: ListContext,
        lifecycle: FacadeContext?,
        context: Context?,
        private val ownerId: String?
    ) : BaseDocumentLoader(lifecycle, context, userComponentAbility) {
        override fun getApiPath(): String {
            return "/space/api/bff/workspace/recent/team"
        }

        /**
         * Drops any asc parameter set by the base request before adding asc=1, so the direction
         * sent is fixed. owner_id is added whenever the id is non-null, which includes an empty
         * id.
         */
        override fun buildRefreshRequest(): NetService.Request {
            val request = super.buildRefreshRequest()
            request.getParams()?.remove("asc")
            request.addParam("asc", "1")
            ownerId?.let { ownerId -> request.addParam("owner_id", ownerId) }
            return request
        }

        override fun createSortConfig(): FolderSortConfig {
            return SubordinateSortConfig()
        }

        /**
         * Returning the sort config here means the cache and the requests share the same list type
         * and sort strategy.
         */
        override fun getCacheConfig(): ListCacheConfig {
            return createSortConfig()
        }

        override fun getListKey(): String {
            return "subordinate_recent"
        }

        /**
         * Queries cached rows for list type 18 and this owner, matching getListType below. The
         * "load_db_data" timing starts here and ends inside the mapping with the converted count;
         * a null cache result stays null.
         */
        override fun loadCachedDocuments(): LiveData<ArrayList<Document>> {
            LoadTimeMonitor.getInstance().start("load_db_data")
            return Transformations.map<List<CachedDocument>, ArrayList<Document>>(
                DocumentCacheManager.getInstance().getDocuments(18, ownerId)
            ) { cacheData ->
                val ret = cacheData?.let {
                    CachedDocument.toDocuments(it)
                }
                LoadTimeMonitor.getInstance().end("load_db_data", 0, CollectionUtils.size(ret))
                ret
            }
        }

        override fun getPageSize(): String {
            return "40"
        }

        override fun createListConfig(): ListConfig {
            return SubordinateDataHandler()
        }

        override fun isEnabled(): Boolean {
            return true
        }

    }

    inner class SubordinateSortConfig :
        FolderSortConfig(ListContext(UserComponents.of(this@SubordinateRecentDocumentFragment))) {
        override fun getListType(): Int {
            return 18
        }

        /**
         * Sorts by RecentSort.MODIFIED's rank, with the ALL filter type.
         */
        override fun getSortStrategy(): FolderSortStrategy {
            return FolderSortStrategy(
                "subordinate_recent",
                FilterType.ALL.type,
                "",
                "",
                RecentSort.MODIFIED.rank,
                true
            )
        }
    }

    /**
     * Formats the owner's name into the localized title under the "user" placeholder. It falls
     * back to the application context once the fragment has no context.
     */
    private class TitleUpdateTask(
        private val fragment: SubordinateRecentDocumentFragment,
        private val title: String
    ) : Runnable {
        override fun run() {
            fragment.titleView?.setTitle(
                I18nFormatter.format(
                    fragment.context ?: AppContextHolder.appContext,
                    R.string.LarkCCM_CM_LeaderAccess_RecentDocs_Title,
                    "user",
                    title
                )
            )
        }
    }

    inner class SubordinateDataHandler : RecentDocumentParser() {
        private var loaded = false

        override fun parseDocument(
            source: JSONObject?,
            permission: JSONObject?,
            hasAegisToken: Boolean
        ): Document {
            // Stamps every parsed document with the fragment's owner id, even when that id is
            // empty.
            val document = super.parseDocument(source, permission, hasAegisToken)
            document.setOwnerId(this@SubordinateRecentDocumentFragment.ownerId)
            return document
        }

        override fun parseExtra(extra: JSONObject?) {
            if (loaded) {
                return
            }
            // The extra object is keyed by user id, so only this owner's entry is read. A missing
            // extra or entry leaves the title unchanged.
            val ownerInfo = extra?.optJSONObject(this@SubordinateRecentDocumentFragment.ownerId)
            ownerInfo?.let {
                val formatTitle = formatTitle(it)
                UiHandler.post(TitleUpdateTask(this@SubordinateRecentDocumentFragment, formatTitle))
            }
        }

    }

    private fun readOwnerId() {
        // orEmpty keeps the id non-null when the activity, intent or extra is missing.
        ownerId = activity?.intent?.getStringExtra("owner_id").orEmpty()
    }

    private fun clearViewCache(){
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
