package com.ss.android.lark.main.app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.maintab.data.TabDataListener
import com.ss.android.lark.maintab.MainTabModule
import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.entity.TabInfoLoaded
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.view.DimenUtils
import com.ss.android.lark.maintab.view.bar.BottomTabBar
import com.ss.android.lark.maintab.view.bar.TabBarController
import com.ss.android.lark.maintab.view.bar.TabNavigationBar
import com.ss.android.lark.maintab.view.bar.editor.NavigationTabEditorView
import com.ss.android.lark.maintab.view.bar.sheet.NavBottomSheetBehavior
import com.ss.android.lark.utils.ApiUtils

/**
 * The main window: the user's tabs (the tab data) in the bottom bar and the navigation panel
 * (the tab bar controller), over the page of the selected tab, which shows the tab's title. The
 * intent may name the tab to select ("tab", or "page_name") and carry a link to open over it (its
 * data: a notification's). The one main window takes the later intents too.
 */
class MainActivity : AppCompatActivity(), TabBarController.TabBarActionListener {
    lateinit var tabDataManager: TabDataManager
        private set
    lateinit var controller: TabBarController
        private set
    private lateinit var root: CoordinatorLayout
    lateinit var pageTitle: TextView
        private set
    private lateinit var pageContainer: FrameLayout
    /** The tab whose page is shown. */
    private var pageKey: String? = null
    /** The tab that the intent names, until it is selected. */
    private var requestedTab: String? = null
    /** The link that the intent carries, until the tabs are up. */
    private var requestedLink: String? = null
    /** The navigation editor while it is open. */
    var editor: View? = null
        private set

    private val tabInfoObserver = Observer<TabInfoLoaded> { loaded ->
        val info = loaded.tabInfo ?: return@Observer
        controller.clearTabs()
        controller.setTabInfo(info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntent(intent)
        // a re-created window (a configuration change, a restore) opened its intent's link already,
        // and shows the tab it showed
        if (savedInstanceState != null) {
            requestedLink = null
            requestedTab = savedInstanceState.getString(SHOWN_TAB) ?: requestedTab
        }
        tabDataManager = MainTabModule.tabDataManager()
        root = CoordinatorLayout(this)
        val barHeight = DimenUtils.dp2px(65, this)
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        pageTitle = TextView(this).apply { textSize = 20f; setPadding(24, 24, 24, 24) }
        container.addView(pageTitle)
        pageContainer = FrameLayout(this).apply { id = PAGE_CONTAINER_ID; setPadding(0, 0, 0, barHeight) }
        container.addView(pageContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(container, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT))
        val shadow = View(this).apply { setBackgroundColor(Color.parseColor("#66000000")); visibility = View.GONE }
        root.addView(shadow, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT))
        val navigationBar = TabNavigationBar(this)
        root.addView(navigationBar, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = barHeight
        })
        val divider = View(this)
        val bottomBar = BottomTabBar(this)
        root.addView(bottomBar, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, barHeight).apply { gravity = Gravity.BOTTOM })
        root.addView(divider, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 1).apply { gravity = Gravity.BOTTOM; bottomMargin = barHeight })
        setContentView(root)

        controller = TabBarController(tabDataManager, container, bottomBar, navigationBar, shadow, divider, this)
        controller.init()
        tabDataManager.onTabCreate()
        tabDataManager.setListener(object : TabDataListener {
            override fun onTabChanged(noticeText: String) {
                runOnUiThread { Toast.makeText(this@MainActivity, noticeText, Toast.LENGTH_LONG).show() }
            }

            override fun onTabAppUpdated(oldAppInfo: TabAppInfo, newAppInfo: TabAppInfo) {
                controller.updateFromPush(oldAppInfo, newAppInfo)
            }
        })
        tabDataManager.addTabInfoObserver(tabInfoObserver)
        // The first load tells the observer; later loads come from the server.
        tabDataManager.getTabInfo()
        controller.tabInfo ?: controller.setTabInfo(tabDataManager.getTabInfo())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent(intent)
        onTabsLoaded()
    }

    private fun readIntent(intent: Intent) {
        requestedTab = intent.getStringExtra("tab") ?: intent.getStringExtra("page_name")
        requestedLink = intent.dataString
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SHOWN_TAB, pageKey)
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onPause() {
        controller.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        tabDataManager.removeObserver(tabInfoObserver)
        controller.release()
        tabDataManager.onTabDestroy()
        super.onDestroy()
    }

    override fun canSelectTab(tabKey: String): Boolean = true

    override fun getTabIndex(key: String): Int? = tabDataManager.getTabIndex(key).takeIf { it >= 0 }

    override fun setSheetCollapsed(collapsed: Boolean) {}

    override fun onNavigationTabsChanged() {
        editor?.let { root.removeView(it) }
        editor = null
        controller.clearTabs()
        controller.setTabInfo(tabDataManager.getTabInfo())
    }

    override fun onTabItemShown(key: String) {}

    override fun onTabItemClicked(key: String) {
        selectTab(key)
    }

    /**
     * Selects the intent's tab, once it exists, or else the first tab, once the tabs are laid out;
     * then opens the intent's link.
     */
    override fun onTabsLoaded() {
        val info = controller.tabInfo ?: return
        val key = requestedTab?.takeIf { tabDataManager.isTabKeyValid(it) }?.also { requestedTab = null }
            ?: controller.currentTabKey.takeIf { tabDataManager.isTabKeyValid(it) } ?: info.mainAppKeyList.firstOrNull()
        key?.let { selectTab(it) }
        requestedLink?.let { link ->
            requestedLink = null
            ApiUtils.getApi(ICoreApi::class.java).openUrl(this, link, null)
        }
    }

    private fun selectTab(key: String) {
        controller.switchToTab(key)
        showPage(key)
        pageTitle.text = tabDataManager.getTabName(key).ifEmpty {
            tabDataManager.getTabAppInfo(key)?.let { tabDataManager.getTabTitle(com.ss.android.lark.maintab.data.TabInfoConverter.toAppEntity(it)) } ?: key
        }
    }

    /** Shows the page that the tab's module gives, if any, in place of the last tab's. */
    private fun showPage(key: String) {
        if (key == pageKey) return
        pageKey = key
        val page = tabDataManager.getTabAppInfo(key)
            ?.let { tabDataManager.getTabPageConfig(com.ss.android.lark.maintab.data.TabInfoConverter.toAppEntity(it)) }
            ?.pageConfig()?.createPage()
        val transaction = supportFragmentManager.beginTransaction()
        if (page != null) {
            transaction.replace(PAGE_CONTAINER_ID, page)
        } else {
            supportFragmentManager.findFragmentById(PAGE_CONTAINER_ID)?.let { transaction.remove(it) }
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onSheetHeightChanged(height: Int) {}

    override fun showNavigationEditor(editSheet: View, behavior: NavBottomSheetBehavior<NavigationTabEditorView>) {
        editor?.let { root.removeView(it) }
        editor = editSheet
        root.addView(editSheet, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT).apply { this.behavior = behavior })
    }

    companion object {
        private const val PAGE_CONTAINER_ID = 0x7f0b7001
        private const val SHOWN_TAB = "shown_tab"
    }
}
