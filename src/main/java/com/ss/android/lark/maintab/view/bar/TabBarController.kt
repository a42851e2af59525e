/*
 * Drives the bottom tab bar and the optional navigation bar below it. setTabInfo creates a
 * TabItemController for each app whose provider has an icon config, builds a view for each app,
 * adds it to the matching bar and binds its badge to the badge manager. One shared item listener
 * turns item clicks into selection changes, bottom-sheet state changes and statistics. The outer
 * TabBarActionListener decides whether a tab can be selected and is told of every state change.
 * When a navigation bar exists, setupBottomSheet wraps it in a sheet with a 65 dp peek that can
 * also host the tab editor, and the editor's saved order goes back through TabDataManager.
 */
package com.ss.android.lark.maintab.view.bar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.norriren.framework.utils.SensitiveUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.maintab.MainTabModule
import com.ss.android.lark.maintab.TabNameFormatter
import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.data.TabEditorConverter
import com.ss.android.lark.maintab.data.TabInfoConverter
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabBadgeTarget
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.export.view.MainTabBarView
import com.ss.android.lark.maintab.export.view.NavTabBarView
import com.ss.android.lark.maintab.export.view.TabBarView
import com.ss.android.lark.maintab.launcher.NavLauncherActivity
import com.ss.android.lark.maintab.launcher.badge.TabBadgeManager
import com.ss.android.lark.maintab.launcher.util.bindBadgeStatus
import com.ss.android.lark.maintab.setting.MainTabFeatureSwitch
import com.ss.android.lark.maintab.statistics.TabStatistics
import com.ss.android.lark.maintab.view.DimenUtils
import com.ss.android.lark.maintab.view.TabBarContentView
import com.ss.android.lark.maintab.view.bar.editor.NavigationTabEditorView
import com.ss.android.lark.maintab.view.bar.sheet.BottomSheetController
import com.ss.android.lark.maintab.view.bar.sheet.EmptyBottomSheetBehavior
import com.ss.android.lark.maintab.view.bar.sheet.NavBottomSheetBehavior
import com.ss.android.lark.maintab.view.bar.sheet.ShadowSheetBehavior
import com.ss.android.lark.maintab.view.bar.sheet.SheetCallbacks
import com.ss.android.lark.maintab.view.bar.sheet.SheetContentView
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.utils.HighlightUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.widget.tab.MainTabItemView
import com.ss.android.lark.widget.tab.NavigationTabItemView
import java.lang.ref.WeakReference

/**
 * 底部 tab 栏的 UI 交互和事件响应的实现封装在这里
 */
class TabBarController(
    val tabDataManager: TabDataManager,
    private val container: LinearLayout,
    val bottomBar: BottomTabBar,
    private val tabNavigationBar: TabNavigationBar?,
    private val shadowView: View,
    private val tabBarDivider: View,
    /** 状态/行为代理给外部 */
    val tabBarActionListener: TabBarActionListener
) {

    /**
     * STATE_EXPANDED and STATE_COLLAPSED are the only sheet states this class sets or compares, so
     * any other state the sheet reports falls through every check below.
     */
    companion object {
        private const val TAG = "TabModule_TabBarController"

        /** BottomSheet 展开状态 */
        private const val STATE_EXPANDED = 3
        /** BottomSheet 收起状态 */
        private const val STATE_COLLAPSED = 4
    }

    /** Context */
    private val context: Context = bottomBar.context
    /** 当前的 TabInfo */
    var tabInfo: TabInfo? = null
        /**
         * Written only by setTabInfo and set back to null by clearTabs, so statistics and the
         * editor read the last layout that was applied.
         */
        private set
    /** 底部页签控制器 */
    private val itemControllers = mutableMapOf<String, TabItemController>()
    /** Tab View */
    private val tabViews = mutableMapOf<String, TabBarView>()
    /** BottomSheet 控制器 */
    var bottomSheet: BottomSheetController? = null
    /** 底部面板是否通过点击展开 */
    var openedByClick = false
    /** 记录当前选中的 tab */
    var currentTabKey = ""
    /** 角标管理器 */
    private val badgeManager = DependencyLocator.get(LarkContext.getApplication(), TabBadgeManager::class.java)
    /** 构造时读取的导航开关 */
    private val navigationBarEnabled = MainTabFeatureSwitch.isNavigationBarEnabled()
    /** 底部页签 item 的交互事件分发 */
    private val tabBarItemListener = object : TabBarItemEventListener {
        // Reads the switch again on every click, unlike navigationBarEnabled, which is fixed at
        // construction; with the switch on, a click opens the launcher screen and leaves the sheet
        // alone.
        override fun onNavigationBarClicked(view: View) {
            if (MainTabFeatureSwitch.isNavigationBarEnabled()) {
                NavLauncherActivity.launch(context as? FragmentActivity, bottomBar)
                TabStatistics.instance.reportNavigationOpen()
                return
            }
            // The divider is forced on only when the clicked view is not already selected and the
            // current tab allows a divider; it is never hidden here, because onCollapsed
            // recalculates it.
            if (!view.isSelected && tabDataManager.shouldShowDivider(currentTabKey)) {
                bottomBar.setDividerVisible(true)
            }
            // No sheet exists when tabNavigationBar was null, so in that case the toggle is
            // skipped.
            bottomSheet?.let { sheet ->
                openedByClick = true
                // openedByClick is set before the state change so that onExpanded can report
                // "click" rather than "slide"; in any other state nothing moves, but the flag
                // stays true until the next collapse or expand.
                when (sheet.getState()) {
                    STATE_EXPANDED -> {
                        sheet.setState(STATE_COLLAPSED)
                    }
                    STATE_COLLAPSED -> {
                        // Only the collapsed-to-expanded direction is reported as an open.
                        sheet.setState(STATE_EXPANDED)
                        TabStatistics.instance.reportNavigationOpen()
                    }
                }
            }
        }

        override fun onTabItemClicked(tabKey: String) {
            // Clicks made after the login state is lost are dropped with a warning, before the
            // outer listener sees them.
            if (!MainTabModule.get().loginDependency.isLoggedIn()) {
                Log.w(TAG, "bottom bar item click, login status has lost")
                return
            }
            // The outer listener is told first, then the sheet collapses and the divider follows
            // the clicked tab rather than currentTabKey.
            tabBarActionListener.onTabItemClicked(tabKey)
            bottomSheet?.setState(STATE_COLLAPSED)
            bottomBar.setDividerVisible(tabDataManager.shouldShowDivider(tabKey))
            // Statistics are sent only when the outer listener knows the tab's position; a null
            // index skips all three reports.
            val index = tabBarActionListener.getTabIndex(tabKey)
            if (index != null) {
                // Action is 1 here and 2 in onTabItemShown, and the position is 1-based: a tab at
                // index 0 is reported as 1, while reportTabClick below receives the raw index 0.
                TabStatistics.instance.reportTabAction(
                    1, tabKey, tabDataManager.isMainTab(tabKey),
                    index + 1
                )
                TabStatistics.instance.reportAppAction(
                    1,
                    tabDataManager,
                    tabInfo?.getTabAppInfoByKey(tabKey),
                    "fixed_show"
                )
                // Type is 1 for a main tab and 2 for any other tab.
                TabStatistics.instance.reportTabClick(if (tabDataManager.isMainTab(tabKey)) 1 else 2, tabKey, index)
            }
        }

        // Same reporting as a click, with action 2, but it neither collapses the sheet nor changes
        // the divider.
        override fun onTabItemShown(tabKey: String) {
            tabBarActionListener.onTabItemShown(tabKey)
            tabBarActionListener.getTabIndex(tabKey)?.let { index ->
                TabStatistics.instance.reportTabAction(
                    2, tabKey, tabDataManager.isMainTab(tabKey),
                    index + 1
                )
                TabStatistics.instance.reportAppAction(
                    2,
                    tabDataManager,
                    tabInfo?.getTabAppInfoByKey(tabKey),
                    "fixed_show"
                )
            }
        }

        override fun canSelectTab(tabKey: String): Boolean {
            return tabBarActionListener.canSelectTab(tabKey)
        }
    }

    /**
     * Attaches the item listener to the bottom bar and, when a navigation bar exists, builds the
     * sheet and attaches the same listener to that bar.
     */
    fun init() {
        bottomBar.setTabBarItemEventListener(tabBarItemListener)
        setupBottomSheet()
    }

    fun setTabInfo(tabInfo: TabInfo) {
        this.tabInfo = tabInfo
        // 1- update controllers
        updateMainTabItems(tabInfo.mainApps, TabSite.MAIN)
        // 2- layout tabs
        layoutMainTabs(tabInfo)
        // Controllers are updated for main apps and then for navigation apps, so a key found in
        // both maps ends with its site set to NAVIGATION.
        updateMainTabItems(tabInfo.navApps, TabSite.NAVIGATION)
        // Uses the switch value read at construction; when it was on, navigation views are never
        // laid out here and navigation apps only get controllers.
        if (!navigationBarEnabled) {
            layoutNavTabs(tabInfo)
        }
        // Called after both layouts, even when layoutMainTabs returned early in lean mode.
        tabBarActionListener.onTabsLoaded()
    }

    /**
     * 布局主导航内的页签
     */
    private fun layoutMainTabs(tabInfo: TabInfo) {
        // Lean mode hides the bar, shadow, navigation bar and divider and sets the container's
        // bottom margin to 0, returning before any main view is built or badge is observed;
        // controllers created above still remain.
        if (MainTabModule.get().leanModeDependency.isLeanMode()) {
            bottomBar.visibility = View.GONE
            shadowView.visibility = View.GONE
            tabNavigationBar?.visibility = View.GONE
            tabBarDivider.visibility = View.GONE
            (container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
            return
        }
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = DimenUtils.dp2px(65, context)
        // Outside lean mode the container gets a 65 dp bottom margin, the same height as the sheet
        // peek set in setupBottomSheet.
        tabInfo.mainApps.forEach { (key, tabAppInfo) ->
            val tabItem = TabInfoConverter.toAppEntity(tabAppInfo)
            // Only apps opened in SWITCH_MODE pass an icon config to their view; other apps get a
            // view built from their own name and logo.
            val iconConfig = if (tabItem.navigationOpenMode() == TabAppInfo.NavigationOpenMode.SWITCH_MODE) {
                tabDataManager.getTabProvider(tabItem)?.iconConfig()
            } else {
                null
            }

            val tabItemView = createMainTabView(tabAppInfo, iconConfig)
            // The view is kept by key so that updateFromPush can later change its name or logo.
            tabViews[key] = tabItemView
            // A key without a controller, because its provider had no icon config, gets no badge
            // holder attachment; the holder is given only a weak reference to the view.
            bottomBar.addTab(key, tabItemView as MainTabItemView)
            (itemControllers[key])?.badgeHolder()?.attachView(WeakReference(tabItemView))

            // Badges are observed only when the container's context is a LifecycleOwner; with any
            // other context the view gets no badge updates from the manager.
            container.context.let {
                val owner = if (it is LifecycleOwner) {
                    it
                } else {
                    null
                }
                if (owner != null) {
                    badgeManager.observeBadge(
                        owner, key,
                        Observer<TabItemController.BadgeStatus> { status ->
                            bindBadgeStatus(tabItemView, status)
                        })
                }
            }
        }
        // Navigation apps are also handed to the bottom bar with their provider's icon config,
        // which is null when no provider is found; unlike the loop above, this does not check
        // SWITCH_MODE.
        bottomBar.updateNavigationApps(
            tabInfo.isLeanMode,
            tabInfo.navAppList.map {
                val tabItem = tabDataManager.getTabProvider(TabInfoConverter.toAppEntity(it))
                it to tabItem?.iconConfig()
            }
        )
    }

    /**
     * 更新页签 item 的 controller，重用已有的 controller
     */
    private fun updateMainTabItems(
        apps: Map<String, TabAppInfo>,
        site: TabSite
    ) {
        apps.forEach { (key, tabAppInfo) ->
            val tabItem = TabInfoConverter.toAppEntity(tabAppInfo)
            // Apps with no provider or no icon config get no controller, so getTabController
            // returns null for their keys.
            val tabConfig = tabDataManager.getTabProvider(tabItem)?.iconConfig()
            // tab config 可能为空
            if (tabConfig == null) {
                return@forEach
            }
            // An existing controller is reused and only changes site; a new one is created and
            // initialised once, with a badge from the config's factory, which may be null.
            if (itemControllers.containsKey(key)) {
                itemControllers[key]?.updateSite(site)
            } else {
                itemControllers[key] = TabItemController(key).also {
                    it.init(context,
                        tabConfig.badgeFactory()?.create(tabAppInfo),
                        site
                    )
                }
            }
        }
    }

    /**
     * 创建主导航页签 item view
     */
    private fun createMainTabView(
        tabAppInfo: TabAppInfo,
        iconConfig: TabIconConfig?
    ): MainTabBarView {
        // The key "calendar" with an icon config may use the config's own view creator, called
        // with true; if the creator or its result is null, the default view below is used.
        if (HighlightUtils.isEqual(tabAppInfo.key, "calendar") && iconConfig != null) {
            iconConfig.mainTabViewCreator()?.invoke(context, true)?.let { view ->
                view.bindTab(
                    tabAppInfo.logo, tabAppInfo.openMode,
                    TabNameFormatter.format(tabAppInfo.name, getString(iconConfig.nameResId())),
                    iconConfig
                )
                return view
            }
        }
        return MainTabBarView(context).also {
            // The display name comes from TabNameFormatter, with the config's string resource as
            // the second argument; that argument is null when there is no config.
            val tabName = TabNameFormatter.format(tabAppInfo.name, getString(iconConfig?.nameResId()))
            it.bindTab(
                tabAppInfo.logo, tabAppInfo.openMode,
                tabName, iconConfig
            )
        }
    }

    /**
     * Turns an optional resource id into its string and passes null through as null.
     */
    private fun getString(resId: Int?): String? {
        return if (resId != null) {
            context.getString(resId)
        } else {
            null
        }
    }

    fun updateFromPush(oldAppInfo: TabAppInfo, newAppInfo: TabAppInfo) {
        // Both infos are logged only after going through SensitiveUtils.desensitize.
        Log.i(
            TAG, "TabBarController.updateFromPush oldAppInfo=${SensitiveUtils.desensitize(oldAppInfo.toString())}" +
                    ", newAppInfo=${SensitiveUtils.desensitize(newAppInfo.toString())}"
        )
        // Looks up the view by the new key only; if no view was created for that key, nothing
        // changes.
        tabViews[newAppInfo.key]?.let { oldTab ->
            val oldName = TabNameFormatter.format(oldAppInfo.name)
            // Names are compared after formatting without a resource fallback, and the view is
            // told the old and new values only for the parts that differ.
            val newName = TabNameFormatter.format(newAppInfo.name)
            if (!HighlightUtils.isEqual(oldName, newName)) {
                oldTab.onNameChanged(oldName, newName)
            }
            if (oldAppInfo.logo != newAppInfo.logo) {
                oldTab.onLogoChanged(oldAppInfo.logo, newAppInfo.logo)
            }
        }
    }

    /**
     * Records the key, selects it on the bottom bar and tells every controller whether it is the
     * selected one; an unknown key leaves every controller unselected.
     */
    fun switchToTab(tabKey: String) {
        Log.i(TAG, "TabBarController switchToTab tabKey=$tabKey")
        currentTabKey = tabKey
        bottomBar.selectTab(currentTabKey)
        itemControllers.forEach { (key, controller) ->
            controller.onSelectedChanged(key == currentTabKey)
        }
    }

    fun getTabController(tabKey: String): TabBadgeTarget? {
        // Returns null for keys that never got a controller, and for every key after release.
        return itemControllers[tabKey]
    }

    /**
     * 布局导航栏内的页签
     */
    private fun layoutNavTabs(tabInfo: TabInfo) {
        // Mirrors layoutMainTabs for the navigation bar, but attaches no badge holders and checks
        // lean mode only after the loop.
        tabNavigationBar?.setDataSource(tabInfo.dataSource)
        tabInfo.navApps.forEach { (key, tabAppInfo) ->
            val tabItem = TabInfoConverter.toAppEntity(tabAppInfo)
            val iconConfig = if (tabItem.navigationOpenMode() == TabAppInfo.NavigationOpenMode.SWITCH_MODE) {
                tabDataManager.getTabProvider(tabItem)?.iconConfig()
            } else {
                null
            }
            val tabItemView = createNavTabBarView(tabAppInfo, iconConfig)
            tabViews[key] = tabItemView
            tabNavigationBar?.addTab(key, tabItemView as NavigationTabItemView)
            container.context.let {
                val owner = if (it is LifecycleOwner) {
                    it
                } else {
                    null
                }
                if (owner != null) {
                    badgeManager.observeBadge(
                        owner, key,
                        Observer<TabItemController.BadgeStatus> { status ->
                            bindBadgeStatus(tabItemView, status)
                        })
                }
            }
        }
        // With no navigation apps, lean mode hides the bar and returns; otherwise an empty view is
        // shown and the visibility step below still runs.
        if (tabInfo.navApps.isNullOrEmpty()) {
            if (tabInfo.isLeanMode) {
                tabNavigationBar?.visibility = View.GONE
                return
            } else {
                tabNavigationBar?.showEmptyView()
            }
        }
        // Reads the switch again rather than the value fixed at construction; the bar is made
        // visible only while the switch is off.
        if (!MainTabFeatureSwitch.isNavigationBarEnabled()) {
            tabNavigationBar?.visibility = View.VISIBLE
        }
    }

    /**
     * Same "calendar" rule as createMainTabView, except that the creator takes only the context.
     */
    private fun createNavTabBarView(tabAppInfo: TabAppInfo, iconConfig: TabIconConfig?): NavTabBarView {
        if (HighlightUtils.isEqual(tabAppInfo.key, "calendar") && iconConfig != null
        ) {
            iconConfig.navTabViewCreator()?.invoke(context)?.let { view ->
                view.bindTab(
                    tabAppInfo.logo,
                    TabNameFormatter.format(tabAppInfo.name, getString(iconConfig.nameResId())), iconConfig
                )
                return view
            }
        }
        return NavTabBarView(context).also {
            it.bindTab(
                tabAppInfo.logo,
                TabNameFormatter.format(tabAppInfo.name, getString(iconConfig?.nameResId())),
                iconConfig
            )
        }
    }

    private fun setupBottomSheet() {
        // All setup here needs a navigation bar; without one, bottomSheet stays null and every
        // bottomSheet call in this class does nothing.
        tabNavigationBar?.let { bar ->
            bar.setTabBarItemEventListener(tabBarItemListener)
            // The sheet hosts content only for TabBarContentView targets, and only while the data
            // manager does not disable the sheet; any other target yields null.
            bottomSheet = BottomSheetController(
                { bar }, { target ->
                    // 目标是内容视图时才接入 BottomSheet
                    if (target is TabBarContentView && !tabDataManager.isSheetDisabled()) {
                        SheetContentView(target.contentView())
                    } else {
                        null
                    }
                },
                ShadowSheetBehavior(shadowView),
                object : SheetCallbacks.BottomSheetCallbackAdapter() {
                    // On collapse the outer listener is told, the click flag is cleared and the
                    // divider is recalculated from the current tab.
                    override fun onCollapsed(bottomSheet: View) {
                        super.onCollapsed(bottomSheet)
                        tabBarActionListener.setSheetCollapsed(true)
                        this@TabBarController.openedByClick = false
                        bottomBar.setDividerVisible(tabDataManager.shouldShowDivider(currentTabKey))
                    }

                    override fun onExpanded(bottomSheet: View) {
                        super.onExpanded(bottomSheet)
                        // The click flag is read before it is reset so the statistics below can
                        // tell a click from a drag.
                        val byClick = this@TabBarController.openedByClick
                        tabBarActionListener.setSheetCollapsed(false)
                        this@TabBarController.openedByClick = false
                        bottomBar.setDividerVisible(true)
                        // 展开后回调导航栏的高度
                        if (bottomSheet == bar &&
                            !tabDataManager.isSheetDisabled() && bar.height != 0) {
                            // Height is reported only when the expanded view is the navigation bar
                            // itself and the bar has been measured; a bar height of 0 before
                            // layout is not reported.
                            tabBarActionListener.onSheetHeightChanged(bar.height)
                        }
                        TabStatistics.instance.reportNavigationExpand(
                            (if (byClick) "click" else "slide")
                        )
                    }

                    // Pass-through overrides that add no behaviour of their own.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        super.onSlide(bottomSheet, slideOffset)
                    }

                    override fun onHidden(bottomSheet: View) {
                        super.onHidden(bottomSheet)
                    }
                }).apply {
                // A 65 dp peek, matching the container margin set in layoutMainTabs.
                setPeekHeight(DimenUtils.dp2px(65, bar.context))
            }
            // The sheet always starts collapsed.
            this.bottomSheet?.setState(STATE_COLLAPSED)
            // Tapping the shadow always collapses the sheet.
            shadowView.setOnClickListener {
                bottomSheet?.setState(STATE_COLLAPSED)
            }
            // Tapping the bar itself only expands from collapsed; unlike a navigation item click,
            // it never collapses the sheet.
            bar.setOnClickListener {
                bottomSheet?.let {
                    openedByClick = true
                    if (it.getState() == STATE_COLLAPSED) {
                        it.setState(STATE_EXPANDED)
                    }
                }
            }
            bar.setOnTabEditClickListener(object : TabNavigationBar.OnTabEditClickListener {
                override fun onTabEditClick(tabNavigationBar: TabNavigationBar) {
                    val view = openNavigationTabEditor()
                    Statistics.sendEvent("navigation_more_edit")
                    // The editor replaces the sheet's content provider, so later showContent calls
                    // show this editor until the provider is set again.
                    bottomSheet?.setContentProvider { view }
                    bottomSheet?.showContent()
                }
            })
        }
    }

    /**
     * Builds an editor from the current tabInfo, left without tabs when tabInfo is null, hands it
     * to the outer listener to show and returns it.
     */
    fun openNavigationTabEditor(): NavigationTabEditorView {
        val view = NavigationTabEditorView(context)
        this.tabInfo?.let {
            view.setupTabs(TabEditorConverter.toEditorTabs(it, tabDataManager))
        }
        // On finish a loading toast is shown and the new order is converted and sent; both
        // callbacks move to the UI thread before touching views.
        view.setOnEditFinishedListener { _, newTabList, _ ->
            LKUIToast.showLoading(context, R.string.Lark_Legacy_LoadingNow)
            val tabInfo = TabEditorConverter.toTabInfo(newTabList, tabDataManager)
            tabDataManager.modifyNavigationOrder(
                tabInfo,
                object : IGetDataCallback<Boolean> {
                    // Only after the server call succeeds is the sheet collapsed, the local tab
                    // info replaced and the outer listener told that the navigation tabs changed.
                    override fun onSuccess(result: Boolean) {
                        UICallbackExecutor.execute {
                            TabStatistics.instance.reportEditFinished()
                            Log.i(TAG, "modifyServerTabOrder: $result")
                            LKUIToast.cancelLoading()
                            bottomSheet?.setState(STATE_COLLAPSED)
                            tabDataManager.updateTabInfo(tabInfo)
                            tabBarActionListener.onNavigationTabsChanged()
                        }
                    }

                    // On error the local order is kept and a network-failure toast is shown.
                    override fun onError(err: ErrorResult) {
                        UICallbackExecutor.execute {
                            LKUIToast.loadFail(
                                context,
                                R.string.Lark_Legacy_NetError
                            )
                            Log.e(TAG, "modifyNavigationOrder error:" + err.debugMsg)
                        }
                    }
                })
        }
        // Cancelling only reports the event and collapses the main sheet.
        view.setOnEditCanceledListener {
            TabStatistics.instance.reportEditCanceled()
            bottomSheet?.setState(STATE_COLLAPSED)
        }
        // The editor gets its own behaviour, separate from bottomSheet; the peek is set to 0 after
        // the listener has received it, and expansion is posted so that it runs after the listener
        // has placed the view.
        val editBehavior = EmptyBottomSheetBehavior<NavigationTabEditorView>(
            context,
            null
        )
        tabBarActionListener.showNavigationEditor(view, editBehavior)
        editBehavior.setPeekHeight(0)
        view.post { editBehavior.setState(STATE_EXPANDED) }
        return view
    }

    /**
     * Passes the host's resume on to every controller.
     */
    fun onResume() {
        itemControllers.forEach { (_, controller) ->
            controller.onResume()
        }
    }

    /**
     * Passes the host's pause on to every controller.
     */
    fun onPause() {
        itemControllers.forEach { (_, controller) ->
            controller.onPause()
        }
    }

    /**
     * Clears both bars and resets the controllers but keeps them, so a later setTabInfo reuses
     * them through updateSite.
     */
    fun clearTabs() {
        currentTabKey = ""
        tabInfo = null
        bottomBar.clearTabs()
        tabNavigationBar?.clearTabs()
        itemControllers.forEach { (_, controller) ->
            controller.reset()
        }
    }

    fun release() {
        // Controllers are released and removed before clearTabs, so its reset loop then runs over
        // an empty map.
        itemControllers.forEach { (_, controller) ->
            controller.release()
        }
        itemControllers.clear()
        clearTabs()
    }

    /**
     * 主导航用于响应用户行为的分发接口
     */
    interface TabBarActionListener {
        /** 某个页签是否允许被选中 */
        fun canSelectTab(tabKey: String): Boolean

        /** 页签的位置 */
        fun getTabIndex(key: String): Int?

        /** 底部面板是否收起，以便做相应视图状态切换 */
        fun setSheetCollapsed(collapsed: Boolean)

        /** 导航页签编辑保存成功后回调 */
        fun onNavigationTabsChanged()

        /** 底部页签 item 显示 */
        fun onTabItemShown(key: String)

        /** 底部页签 item 被点击 */
        fun onTabItemClicked(key: String)

        /** 页签设置完成后回调 */
        fun onTabsLoaded()

        /** 底部面板展开后回调导航栏的高度 */
        fun onSheetHeightChanged(height: Int)

        /** 展示导航页签编辑视图 */
        fun showNavigationEditor(editSheet: View, behavior: NavBottomSheetBehavior<NavigationTabEditorView>)

    }

}
