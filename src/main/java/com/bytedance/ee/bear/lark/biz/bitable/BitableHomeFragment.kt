/*
 * Hosts the Bitable landing page as a HomePageFragment. It provides a single Recent tab, a fixed
 * header order of title, search, banner and sub-menu, and the names used for events and routing.
 * setFolderToken and setWorkbenchMode store state that getFolderId and isWorkbenchMode return, and
 * child fragments read these back through their parent. The create menu opens the template center
 * through RouteService and then reports the click. releaseResources clears the report session and
 * releases the preload manager.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.banner.bean.BannerScene
import com.bytedance.ee.bear.lark.HomePageFragment
import com.bytedance.ee.bear.lark.header.HeaderBanner
import com.bytedance.ee.bear.lark.header.HeaderItem
import com.bytedance.ee.bear.lark.header.HeaderProvider
import com.bytedance.ee.bear.lark.header.HeaderSearch
import com.bytedance.ee.bear.lark.header.HeaderSubMenu
import com.bytedance.ee.bear.lark.header.HeaderTitle
import com.bytedance.ee.bear.list.homepage.tab.HomeTabEnum
import com.bytedance.ee.bear.list.homepage.tab.TabInfo
import com.bytedance.ee.bear.list.homepage.tab.TabProvider
import com.bytedance.ee.bear.list.preload.PreloadManager
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.report.ReportParams
import com.bytedance.ee.bear.list.report.ReportSession
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent

open class BitableHomeFragment : HomePageFragment() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(20782)
        }
    }

    /**
     * Runs at construction, so the flag is already false before any lifecycle call on this
     * fragment.
     */
    init {
        mIsDefaultHome = false
    }

    /**
     * Stays null until setFolderToken is called. getFolderId turns null into an empty string.
     */
    private var folderToken: String? = null
    /**
     * Read by the favorites presenter to choose between the workbench and larktab report sources.
     * It is false unless setWorkbenchMode(true) is called.
     */
    private var workbenchMode: Boolean = false

    class BitableTabProvider : TabProvider {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(20784)
            }
        }

        /**
         * Builds a new list on each call that holds only the Recent tab, backed by
         * BitableRecentFragment by its class name.
         */
        override fun getTabs(): List<TabInfo> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40568)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<TabInfo>
            }
            return mutableListOf<TabInfo>().apply {
                add(TabInfo(HomeTabEnum.RECENT.id, R.string.Doc_List_Recent, BitableRecentFragment::class.java.name))
            }
        }
    }

    class BitableHeaderProvider(homePageFragment: HomePageFragment) : HeaderProvider {
        companion object {
            init {
                Covode.recordClassIndex(20783)
            }
        }

        private val headerMap: HashMap<HeaderItem, Int>

        /**
         * Each header maps to its position, 0 to 3. linkedMapOf keeps the insertion order when the
         * map is iterated, even though the field is declared as HashMap.
         */
        init {
            headerMap = linkedMapOf(HeaderTitle() to 0,
                    HeaderSearch(true) to 1,
                    HeaderBanner(homePageFragment, true, BannerScene.BITABLE_LANDING, "bitable") to 2,
                    HeaderSubMenu(true, R.dimen.bitable_list_home_sub_menu_height) to 3)
        }

        override fun getHeaderMap(): Map<HeaderItem, Int> {
            return headerMap
        }
    }

    override fun getLandingKey(): String {
        return "lark_workspace_bitable_landing"
    }

    /**
     * Clears the shared report session and releases the preload manager obtained for this
     * fragment's context.
     */
    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40574).isSupported) {
            return
        }
        ReportSession.getInstance().clear()
        PreloadManager.getInstance(context).release()
    }

    fun setWorkbenchMode(workbenchMode: Boolean) {
        this.workbenchMode = workbenchMode
    }

    fun isWorkbenchMode(): Boolean = workbenchMode

    /**
     * Open so subclasses can supply their own value. onMenuCreateClick passes it as the
     * templateSource argument.
     */
    open fun getCreateNewSource(): String {
        return "bitable_ws_landing_create_new"
    }

    override fun getViewEventName(): String {
        return "ccm_bitable_workspace_landing_page_view"
    }

    override fun createTabProvider(): TabProvider {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40573)
        if (result.isSupported) {
            return result.result as TabProvider
        }
        return BitableTabProvider()
    }

    override fun createHeaderProvider(): HeaderProvider {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40572)
        if (result.isSupported) {
            return result.result as HeaderProvider
        }
        return BitableHeaderProvider(this)
    }

    fun setFolderToken(folderToken: String?) {
        this.folderToken = folderToken
    }

    override fun getFolderId(): String {
        return folderToken ?: ""
    }

    /**
     * Returns "workbench" whatever workbenchMode is set to.
     */
    override fun getSource(): String {
        return "workbench"
    }

    /**
     * Routes to the template activity with objType fixed at 8. enterSource and templateSource are
     * passed through unchanged, MODULE is getLandingKey, and ROOT_TOKEN is empty.
     */
    fun openTemplateCenter(enterSource: String, templateSource: String) {
        if (PatchProxy.proxy(arrayOf<Any>(enterSource, templateSource), this, quickRedirect, false, 40576).isSupported) {
            return
        }
        KoinJavaComponent.get<RouteService>(RouteService::class.java, null, null)
                .build("/list/template4/activity")
                .withInt("objType", 8)
                .withString("enterSource", enterSource)
                .withString("template_source", templateSource)
                .withString("openTemplateCenter", "system")
                .withBoolean("fixedFilter", true)
                .withBoolean("key_folder_version", true)
                .withString("MODULE", getLandingKey())
                .withString("ROOT_TOKEN", "")
                .navigation()
    }

    override fun getClickEventName(): String {
        return "ccm_bitable_workspace_landing_page_click"
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40575).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun getSubtitle(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40577)
        if (result.isSupported) {
            return result.result as String
        }
        // A null subtitle from the base class becomes an empty string, so the report below gets a
        // non-null value.
        return super.getSubtitle() ?: ""
    }
    override fun onMenuCreateClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, quickRedirect, false, 40571).isSupported) {
            return
        }
        // The template center is opened before the click is reported. getSubtitle is called twice
        // and fills two of the report fields.
        openTemplateCenter("create_new", getCreateNewSource())
        ListReporter.report(ReportParams(getLandingKey(), getSubtitle(), "create_new", "ccm_template_systemcenter_view", getSubtitle(), getClickEventName()))
    }

}
