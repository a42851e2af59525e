/*
 * Adapts the bitable tab fragment to the tab host's delegate interface. Back presses and the title
 * config are forwarded to the fragment, and several lifecycle hooks do nothing. The first tab
 * selection queues a background document preload, guarded by the shared PreloadFlag so it is
 * queued only once while the flag stays set. Tab creation records startup stages, requests an SDK
 * preload, notifies the fragment and gives its title a click listener that opens search with a
 * snapshot of the title.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.ee.bear.lark.StageRecorder
import com.bytedance.ee.bear.lark.api.DocSdkApi
import com.bytedance.ee.bear.lark.api.SpaceSearchApi
import com.bytedance.ee.bear.lark.statistics.EasterEggStatistics
import com.bytedance.ee.bear.lark.tab.TabDelegate
import com.bytedance.ee.bear.list.analytics.StageTracker
import com.bytedance.ee.bear.list.preload.PreloadManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.ObjectCache
import com.ss.android.lark.maintab.export.ITabTitleConfig
import com.ss.android.lark.maintab.export.MenuController
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.export.TitleController
import com.ss.android.lark.utils.ApiUtils
import org.koin.java.KoinJavaComponent

/**
 *
 * Desc  : 在Tab中显示BITABLE页面
 *
 */
class BitableTab(val tabFragment: BitableTabFragment) : TabDelegate {

    /**
     * Patch redirects: one for the tab's own methods, one for the preload task queued in
     * onTabSelected.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var preloadTaskChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 40643).isSupported) return
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 40641).isSupported) return
    }

    /**
     * Whether the back press is consumed is decided entirely by the fragment.
     */
    override fun onBackPressed(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40642)
        if (result.isSupported) return result.result as Boolean
        return tabFragment.onBackPressed()
    }

    override fun onTabSelected(tabSite: TabSite, retrytimes: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(tabSite, retrytimes), this, changeQuickRedirect, false, 40640).isSupported) return
        // The flag is set right after the task is queued, not when the preload finishes, so a
        // second selection during a slow preload does not queue another.
        if (!PreloadFlag.isPreloaded()) {
            CoreThreadPool.getDefault().cachedThreadPool.execute(
                object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf<Any?>(), this, preloadTaskChangeQuickRedirect, false, 40639).isSupported) return
                        // Runs on a cached pool thread, using the fragment's context at the time
                        // the task runs, with null passed to preload.
                        PreloadManager.getInstance(tabFragment.context).preload(null)
                    }
                })
            PreloadFlag.setPreloaded(true)
        }
        // Reported on every selection, not only the first.
        EasterEggStatistics.report()
    }

    override fun onTabInit() {
    }

    override fun onTabRelease() {
    }

    override fun onTabHidden() {
    }

    /**
     * Stages are recorded and the SDK preload is requested before the fragment is told about tab
     * creation, and the title is set up last.
     */
    override fun onCreateTab(tabAppInfo: TabAppInfo, titleController: TitleController, menuController: MenuController) {
        if (PatchProxy.proxy(arrayOf<Any?>(tabAppInfo, titleController, menuController), this, changeQuickRedirect, false, 40645).isSupported) return
        StageRecorder.getInstance().record("key_open_finish_recent")
        ApiUtils.getApi(DocSdkApi::class.java).preloadDocSdk(0)
        StageTracker.getInstance().mark("doc_sdk_init")
        tabFragment.onTabCreated()
        tabFragment.setupTitle(titleController, SearchTitleClickListener(titleController, this))
    }

    override fun getTitleConfig(): ITabTitleConfig {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40644)
        if (result.isSupported) return result.result as ITabTitleConfig
        return tabFragment.getTitleConfig()
    }

    /**
     * Title click handler that keeps the title controller and tab it was built with.
     */
    class SearchTitleClickListener(titleController: TitleController, tab: BitableTab) : View.OnClickListener {

        private val tab: BitableTab
        private val titleController: TitleController

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.titleController = titleController
            this.tab = tab
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 40638).isSupported) return
            // The title bitmap is put in ObjectCache under the same key passed to openSearch, with
            // an empty string as the second argument, so the search screen gets the title image
            // through that key.
            val bitmap = titleController.getTitleBitmap()
            ObjectCache.getInstance().put("key_space_search_title", bitmap)
            KoinJavaComponent.get<SpaceSearchApi>(SpaceSearchApi::class.java)
                .openSearch(tab.tabFragment.context, "", "key_space_search_title", titleController.getTitleInfo())
        }
    }

}
