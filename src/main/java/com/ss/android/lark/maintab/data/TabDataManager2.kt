/*
 * Keeps the current user's tab layout, meaning which apps sit in the main bar and which in the
 * navigation list. The first getTabInfo call loads a stored TabInfo from the local provider in
 * lean mode, or from the injected provider otherwise. That data is filtered against the TabItem
 * configs that init loads from plugins, replaced by a built-in default set when the result is
 * invalid, tagged with TabSite values, cached and announced to TabInfoLoaded observers. Pushed
 * configs arrive through tabDataPushListener, which is registered in onTabCreate and removed in
 * onTabDestroy. A push either patches mini-app and web tabs in place or turns into a diff notice
 * for the single TabDataListener. Observer and LiveData work is moved to the main thread.
 */
package com.ss.android.lark.maintab.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.norriren.framework.utils.HashUtils
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.maintab.MainTabModule
import com.ss.android.lark.maintab.NavigationConfig
import com.ss.android.lark.maintab.TabNameFormatter
import com.ss.android.lark.maintab.data.diff.TabDiffCalculator
import com.ss.android.lark.maintab.data.passport.getNavigationAppInfo
import com.ss.android.lark.maintab.entity.NavDataSource
import com.ss.android.lark.maintab.entity.TabAppEntity
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.entity.TabInfoLoaded
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppInfo.BizType
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.feature.MainTabFeatureSwitch
import com.ss.android.lark.passportc.api.PassportBinder
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.convention.base.PassportCallbackBase
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.utils.UIHelper
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * V2 Tab数据管理
 * 1、提供源数据 本地和远程（推送）
 * 2、提供Tab模块化配置查询
 *
 */
@UserScope
class TabDataManager2 @Inject constructor(passport: PassportService) : PassportCallbackBase(passport), TabDataManager {
    /**
     * isTabInfoValid uses these inclusive bounds: a non-lean config needs between 1 and 5 main
     * apps.
     */
    private val minMainTabCount = 1
    private val maxMainTabCount = 5
    /**
     * Keyed by the (app type, key) entity and filled once, in init. When two plugins register the
     * same entity, the first one wins.
     */
    private val tabPageConfigs: MutableMap<TabAppEntity, TabItem> = mutableMapOf()
    /**
     * Every read and write synchronizes on this list. addTabInfoObserver rejects duplicates.
     */
    private val tabInfoListeners: MutableList<Observer<TabInfoLoaded>> = mutableListOf()
    @Inject
    lateinit var normalTabDataProvider: TabDataProvider
    /**
     * This provider is only read by getTabInfo in lean mode. Otherwise it only follows the tab
     * lifecycle.
     */
    private val localTabDataProvider: TabDataProvider = LocalTabDataProvider()
    /**
     * Holds the filtered, cached layout. While it is null, getTabInfo reloads from a provider.
     * resetTabInfo and onTabDestroy clear it.
     */
    private var tabInfo: TabInfo? = null
    private var listener: TabDataListener? = null
    /**
     * The first getTabInfo load sets this once, on the main thread. Observers added through
     * addTabInfoLoadedListener receive it.
     */
    var userSessionLiveData: MutableLiveData<UserSession> = MutableLiveData()

    /**
     * Both key lists are passed to TabDiffCalculator.calculate and are cleared by onTabDestroy.
     */
    val mainTabKeys = mutableListOf<String>()
    val navTabKeys = mutableListOf<String>()
    /**
     * Read from SettingManager on first access and then reused. A null value makes isTabAllowed
     * fall back to its type-only rule.
     */
    private val navigationConfigLazy: NavigationConfig? by lazy {
        SettingManager.getInstance().get(NavigationConfig::class.java)
    }

    private val tabDataPushListener: TabDataPushListener = object : TabDataPushListener {
        override fun onTabInfoPush(tabInfo: TabInfo) {
            // When this gate is off, pushed material changes are ignored entirely.
            if (!FeatureGatingModule.getFeatureGatingService().isEnable("lark.core.daohanglan.update")) {
                return
            }
            handleTabMaterialUpdate(tabInfo)
        }

        // A notice is only produced when lean mode is off and the gate is on. If the current data
        // is the built-in default, a generic notice is sent without diffing. Otherwise the push is
        // filtered, checked and diffed against the current data.
        override fun onTabDiff(tabInfo: TabInfo, addList: List<String>, deleteList: List<String>) {
            if (isLeanMode()) {
                Log.w(TAG, "do not notice tab change, due to lean mode")
                return
            }

            if (!FeatureGatingModule.getFeatureGatingService().isEnable("lark.core.navigation_menu.change_notice")) {
                Log.w(TAG, "do not notice tab change, due to fg is close")
                return
            }

            // Empty add and delete lists are only logged here. The diff below still runs.
            if (addList.isEmpty() && deleteList.isEmpty()) {
                Log.w(TAG, "checkTabNotice , add and delete list empty")
            }
            // 和当前数据生成diff，过滤后通知listener
            val curTabInfo = getTabInfo()
            if (curTabInfo.dataSource == NavDataSource.DEFAULT) {
                Log.w(TAG, "checkTabNotice is work, local tab data is default")
                listener?.onTabChanged(TabDiffCalculator.defaultNoticeText())
                return
            }
            // processDefault is false, so an invalid push is not swapped for the default set. It
            // fails the validity check below and sends no notice.
            val newTabInfo = filterTabInfo(tabInfo, false)
            if (!isTabInfoValid(newTabInfo)) {
                Log.w(TAG, "do not notice tab change, due to filtered data illegal")
                return
            }
            // The manager passes itself in, so the calculator can query tab configs and titles
            // through it.
            val diffResult = TabDiffCalculator.calculate(
                curTabInfo, newTabInfo, addList, deleteList, mainTabKeys, navTabKeys, this@TabDataManager2
            )
            Log.i(TAG, "diffResult = $diffResult")
            val realBeNotice = TabDiffCalculator.toNoticeText(diffResult)
            listener?.onTabChanged(realBeNotice)
        }
    }

    /**
     * Builds the bizType's string form, an underscore, then the SHA-1 of appId's UTF-8 bytes.
     * isTabAllowed compares the result against TabAppInfo.uniqueId for blacklist entries that have
     * no unique_id.
     */
    private fun buildUniqueId(bizType: BizType, appId: String): String {
        val sb = StringBuilder()
        sb.append(bizType.toString())
        return sb.append("_").append(HashUtils.sha1(appId.toByteArray(Charsets.UTF_8))).toString()
    }

    /**
     * Runs the task inline on the main thread and otherwise posts it to the main looper. Callers
     * off the main thread must not assume the task has finished when this returns.
     */
    private fun runOnMainThread(task: Runnable) {
        val mainThread = Looper.getMainLooper().thread
        val current = Thread.currentThread()
        if (current == mainThread) {
            task.run()
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post { task.run() }
        }
    }

    // 清洗tab数据
    private fun filterTabApps(apps: Map<String, TabAppInfo>, callback: ((TabAppInfo) -> Unit)) {
        // Callback order follows the input map's iteration order, so filtered tabs keep their
        // relative order.
        for ((_, app) in apps) {
            val appEntity = app.toTabAppEntity()
            val tabItem = tabPageConfigs[appEntity]
            if (null == tabItem) {
                // 不是用户自定义的URL和OPENAPP，必须要有相应的 TabItem
                if (!MainTabFeatureSwitch.isGrayedFindTabAsSafetyEnabled()) {
                    Log.i(
                        TAG, "filter tab, not has the config : " +
                            "type = ${app.tabAppType}, key = ${app.key}"
                    )
                    // With the switch off, any app lacking a TabItem is dropped. With it on, only
                    // OPEN_APP and URL user tabs may pass without one.
                    continue
                } else if (app.tabAppType != TabAppType.APP_TYPE_OPEN_APP &&
                    app.tabAppType != TabAppType.APP_TYPE_URL
                ) {
                    Log.i(
                        TAG, "filter tab, not user tab and not has the config : " +
                            "type = ${app.tabAppType}, key = ${app.key}"
                    )
                    continue
                }
            }

            // Only CUSTOM_NATIVE apps need a further check: their TabItem must accept their appID.
            // A null tabItem gives false, so the app is filtered out.
            when (app.tabAppType) {
                TabAppType.APP_TYPE_CUSTOM_NATIVE -> {
                    val appID = app.extra.appID
                    if (tabItem?.isAppSupported(appID) == true) {
                        callback(app)
                    } else {
                        Log.i(TAG, "filter tab, not support the ka tab, appId : ${appID}")
                    }
                }
                else -> {
                    callback(app)
                }
            }
        }
    }

    /**
     * The TabInfoLoaded objects are built when the main-thread task runs. Observers therefore see
     * tabInfo as it is at that moment, not as it was when this was called.
     */
    private fun notifyObservers(fromRemote: Boolean) {
        runOnMainThread {
            // 附加是否来自远程的标记，将远程和本地的数据区分开
            synchronized(tabInfoListeners) {
                tabInfoListeners.forEach {
                    it.onChanged(TabInfoLoaded(tabInfo, fromRemote))
                }
            }
        }
    }

    /**
     * Sets tabSite on the app objects in place. Only getTabInfo's load path calls this, so data
     * given to updateTabInfo keeps the sites it already carries.
     */
    private fun assignTabSites(tabInfo: TabInfo) {
        for ((_, mainApp) in tabInfo.mainApps) {
            mainApp.tabSite = TabSite.MAIN
        }

        for ((_, mainApp) in tabInfo.navApps) {
            mainApp.tabSite = TabSite.NAVIGATION
        }
    }

    /**
     * Turns a whitelist string from settings into a TabAppType. Any unrecognised string becomes
     * APP_TYPE_NATIVE, so a mistyped entry whitelists native apps.
     */
    private fun toTabAppType(appType: String): TabAppType {
        return when (appType) {
            "APP_TYPE_LARK_NATIVE" -> TabAppType.APP_TYPE_NATIVE
            "APP_TYPE_WEB" -> TabAppType.APP_TYPE_WEB
            "APP_TYPE_MINI" -> TabAppType.APP_TYPE_MINI
            "APP_TYPE_USER_OPEN_APP" -> TabAppType.APP_TYPE_OPEN_APP
            "APP_TYPE_USER_URL" -> TabAppType.APP_TYPE_URL
            "APP_TYPE_CUSTOM_NATIVE" -> TabAppType.APP_TYPE_CUSTOM_NATIVE
            else -> TabAppType.APP_TYPE_NATIVE
        }
    }

    /**
     * Both "WEB" and "APP_TYPE_WEB" map to WEB. Any other string, including the empty string used
     * when biz_type is absent, gives UNKNOWN_TYPE.
     */
    private fun toBizType(bizType: String): BizType {
        return when (bizType) {
            "MINI_APP" -> BizType.MINI_APP
            "WEB" -> BizType.WEB
            "CCM" -> BizType.CCM
            "WEB_APP" -> BizType.WEB_APP
            "MEEGO" -> BizType.MEEGO
            "APP_TYPE_WEB" -> BizType.WEB
            else -> BizType.UNKNOWN_TYPE
        }
    }

    private val navigationConfig: NavigationConfig?
        get() = navigationConfigLazy

    /**
     * Two fixed sets, chosen by the brand flag: five main tabs plus one navigation tab, or five
     * main tabs plus two. Apps are built from the key alone. filterTabInfo still filters them, so
     * a key without a matching TabItem is dropped.
     */
    private fun createDefaultTabInfo(): TabInfo {
        val defaultTabInfo = TabInfo(NavDataSource.DEFAULT)

        val defaultMainKeys = mutableListOf<String>()
        val defaultNavsKeys = mutableListOf<String>()

        if (MainTabModule.getDependency().isFeishuBrand) {
            defaultMainKeys.add("conversation")
            defaultMainKeys.add("videochat")
            defaultMainKeys.add("calendar")
            defaultMainKeys.add("space")
            defaultMainKeys.add("contact")
            defaultNavsKeys.add("appCenter")
        } else {
            defaultMainKeys.add("conversation")
            defaultMainKeys.add("calendar")
            defaultMainKeys.add("appCenter")
            defaultMainKeys.add("space")
            defaultMainKeys.add("contact")
            defaultNavsKeys.add("wiki")
            defaultNavsKeys.add("videochat")
        }

        for (key in defaultMainKeys) {
            defaultTabInfo.addMainTab(TabAppInfo(key))
        }
        for (key in defaultNavsKeys) {
            defaultTabInfo.addNavTab(TabAppInfo(key))
        }
        return defaultTabInfo
    }

    private fun injectTabPageConfigs() {
        Log.i(TAG, "injectTabPageConfig start")
        // Every TabItem plugin is visited once. A duplicate (type, key) entity is logged and
        // skipped.
        val tabPageConfigIterator: Iterator<TabItem> = PluginServiceLoader.loadAll(TabItem::class.java)
        while (tabPageConfigIterator.hasNext()) {
            val tabPageConfig = tabPageConfigIterator.next()
            Log.i(TAG, "injectTabPageConfig : " + tabPageConfig.tabKey() + ", " + tabPageConfig.tabAppType())
            val extra = TabAppEntity(tabPageConfig.tabAppType(), tabPageConfig.tabKey())
            if (tabPageConfigs.containsKey(extra)) {
                Log.w(TAG, "$extra has been added")
                continue
            }
            this.tabPageConfigs[extra] = tabPageConfig
        }
    }

    init {
        Log.i(TAG, "TabDataManagerV2 init")
        // 插入页面配置
        injectTabPageConfigs()
        PassportBinder.register(this)
    }

    // 过滤不符合规范的app data
    fun filterTabInfo(tabInfo: TabInfo, processDefault: Boolean = true): TabInfo {

        // Lean-mode data that has main apps is returned as the same object, unfiltered and
        // unchecked.
        if (tabInfo.isLeanMode && tabInfo.mainApps.isNotEmpty()) {
            Log.i(TAG, "lean mode, has data, not filter and fallback")
            return tabInfo
        }

        // Keeps the source's data source, primary count and total count, then filters the main and
        // navigation maps separately.
        var newTabInfo = TabInfo(tabInfo.dataSource)
        newTabInfo.setPrimaryCount(tabInfo.primaryCount)
        newTabInfo.totalCount = tabInfo.totalCount
        filterTabApps(tabInfo.mainApps) { app ->
            newTabInfo.addMainTab(app)
        }
        filterTabApps(tabInfo.navApps) { app ->
            newTabInfo.addNavTab(app)
        }
        // Example: a non-lean, non-lite config that filters down to 0 main apps, or keeps 6, fails
        // validation. With processDefault set, it is replaced by the filtered default set, which
        // is not validated again and carries the DEFAULT data source.
        if (!isTabInfoValid(newTabInfo) && processDefault) {
            newTabInfo = TabInfo(NavDataSource.DEFAULT)
            val defaultTabInfo = createDefaultTabInfo()
            filterTabApps(defaultTabInfo.mainApps) { app ->
                newTabInfo.addMainTab(app)
            }
            filterTabApps(defaultTabInfo.navApps) { app ->
                newTabInfo.addNavTab(app)
            }
        }
        return newTabInfo
    }

    override fun getTabPageConfig(extra: TabAppEntity?): TabItem? {
        return tabPageConfigs[extra]
    }

    override fun onTabCreate() {
        Log.i(TAG, "onTabCreate")
        normalTabDataProvider.onTabCreate()
        // The push listener is attached after the provider's own onTabCreate. onTabDestroy
        // detaches it.
        normalTabDataProvider.setTabDataPushListener(tabDataPushListener)
        localTabDataProvider.onTabCreate()
    }

    override fun addTabInfoLoadedListener(
        observer: Observer<UserSession>,
        lifecycleOwner: LifecycleOwner
    ) {
        // 回到主线程执行
        runOnMainThread {
            Log.i(TAG, "real addTabInfoLoadedListener, $observer")
            // LiveData.observe must be called on the main thread, which is why the call is
            // wrapped. The observer follows userSessionLiveData and stops automatically when the
            // owner is destroyed.
            userSessionLiveData.observe(lifecycleOwner, observer)
        }
    }

    override fun removeTabInfoLoadedListener(observer: Observer<UserSession>) {
        runOnMainThread {
            Log.i(TAG, "real removeTabInfoLoadedListener, $observer")
            userSessionLiveData.removeObserver(observer)
        }
    }

    override fun getDefaultTabKey(): String {
        return "conversation"
    }

    override fun loadTabInfo(callback: IGetDataCallback<Unit>?) {
        // A non-null result is applied through updateTabInfo as it arrives, without filtering or
        // site assignment. A null result reports an error with an empty message.
        getNavigationAppInfo { tabInfo, _ ->
            if (tabInfo != null) {
                updateTabInfo(tabInfo)
                callback?.onSuccess(Unit)
            } else {
                callback?.onError(ErrorResult(""))
            }
        }
    }

    override fun setListener(listener: TabDataListener?) {
        this.listener = listener
    }

    override fun updateTabInfo(tabInfo: TabInfo) {
        // The data is stored unfiltered, observers are told it came from a remote source, and the
        // normal provider is asked to cache it. The cache write happens after notifyObservers is
        // called, but the posted notification may still run later.
        this.tabInfo = tabInfo
        // 更新完成，通知各个注册的监听器
        notifyObservers(true)

        // 内存中主Tab数据更新了,更新本地的缓存数据
        normalTabDataProvider.cacheTabInfo(tabInfo)
    }

    override fun saveTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>) {
        normalTabDataProvider.saveTabInfo(tabInfo, callback)
    }

    override fun updateLocalDataFromServer(source: String?) {
        Log.i(TAG, "updateLocalDataFromServer, source: $source")
        normalTabDataProvider.updateFromServer()
    }

    /**
     * Synchronized, so concurrent first callers trigger a single load. Later calls return the
     * cached object until it is reset.
     */
    @Synchronized
    override fun getTabInfo(): TabInfo {
        if (null != tabInfo) {
            return tabInfo!!
        }

        Log.i(TAG, "getTabLocalConfig() start")
        val originTabInfo: TabInfo = if (isLeanMode()) {
            localTabDataProvider.getLocalTabInfo()
        } else {
            normalTabDataProvider.getLocalTabInfo()
        }

        // Filtering may swap in the default set. Sites are assigned only after that swap.
        tabInfo = filterTabInfo(originTabInfo)
        assignTabSites(tabInfo!!)

        // fromRemote false marks this as locally loaded data.
        notifyObservers(false)
        // 首次加载后在主线程设置userSession，并从服务端更新数据
        Handler(Looper.getMainLooper()).post {
            // The null check means the session is set, and the server refresh requested, only once
            // for this manager's lifetime. Reloads after resetTabInfo skip both steps, because
            // userSessionLiveData is never cleared.
            if (userSessionLiveData.value == null) {
                userSessionLiveData.value = passport.getUserSession()
                this.updateLocalDataFromServer("TabDataManager init listener")
                Log.i(TAG, "userSession is ${passport.getUserSession()}")
            }
        }

        // Logging is moved off the calling thread. It reads tabInfo when it runs, so it may show
        // later data.
        Schedulers.computation().scheduleDirect {
            Log.i(TAG, "getTabLocalConfig(), original tabInfo = $originTabInfo，" +
                " filtered tabInfo = $tabInfo")
        }

        return tabInfo!!
    }

    override fun resetTabInfo() {
        // Nothing is reloaded here. The next getTabInfo call reloads and notifies again.
        this.tabInfo = null
    }

    /**
     * 根据页面配置获取Tab标题
     */
    override fun getTabTitle(tabIdentify: TabAppEntity): String {
        // Returns an empty string when there is no TabItem for the entity or it has no title
        // resource.
        val tabItem = getTabPageConfig(tabIdentify)
        if (tabItem != null) {
            val nameRes = tabItem.pageConfig().titleResId()
            if (nameRes != null) {
                return UIHelper.getString(nameRes)
            }
        }
        return ""
    }

    /**
     * Tab销毁
     */
    override fun onTabDestroy() {
        Log.i(TAG, "onTabDestroy")
        // Clears the listener first, then stops both providers and detaches the push listener. It
        // then drops the cached layout and both key lists, so the next getTabInfo starts fresh.
        listener = null
        normalTabDataProvider.onTabDestroy()
        normalTabDataProvider.setTabDataPushListener(null)
        localTabDataProvider.onTabDestroy()
        resetTabInfo()
        mainTabKeys.clear()
        navTabKeys.clear()
    }

    override fun addTabInfoObserver(observer: Observer<TabInfoLoaded>) {
        synchronized(tabInfoListeners) {
            // Uses equals through contains, so adding the same observer twice has no effect.
            if (!tabInfoListeners.contains(observer)) {
                tabInfoListeners.add(observer)
            }
        }
    }

    override fun clearListener(listener: TabDataListener) {
        // The argument is ignored. Whatever listener is currently set gets cleared.
        this.listener = null
    }

    fun isTabInfoValid(tabInfo: TabInfo): Boolean {
        // 主Tab为空时，仅Lite包且导航有数据时视为有效
        if (tabInfo.mainApps.isEmpty()) {
            if (LarkAppContext.getInstance().buildConfig().isLiteBuildMode &&
                tabInfo.navApps.isNotEmpty()
            ) {
                return true
            }
            Log.w(TAG, "check filtered tab config main tab size is 0, fallback to default tab config")
            return false
        } else if (tabInfo.isLeanMode) {
            return true
        } else if (tabInfo.mainApps.size < minMainTabCount || tabInfo.mainApps.size > maxMainTabCount) {
            Log.w(TAG, "check filtered tab config, main tab size is not legal, size = ${tabInfo.mainApps.size}")
            return false
        }
        return true
    }

    /**
     * 获取当前Tab所处的位置
     * 如果没有找到，返回TabSite.OTHER
     */
    override fun getTabSite(key: String?): TabSite {
        // Returns OTHER when nothing is loaded or the key is unknown. It never triggers a load.
        return tabInfo?.getTabAppInfoByKey(key)?.tabSite ?: TabSite.OTHER
    }

    override fun removeObserver(observer: Observer<TabInfoLoaded>) {
        synchronized(tabInfoListeners) {
            tabInfoListeners.remove(observer)
        }
    }

    // 仅针对小程序和网页做解析，主要是更改小程序网页内部的数据的缓存
    fun handleTabMaterialUpdate(tabMeta: TabInfo) {
        // Lean模式无需处理小程序网页物料更新
        if (isLeanMode()) {
            return
        }
        val mainList = tabMeta.mainApps
        val navList = tabMeta.navApps
        // A push with no apps in either list is ignored.
        if (mainList.size == 0 && navList.size == 0) {
            return
        }

        Log.i(TAG, "receive tab config push, handleTabMaterialUpdate")
        // Runs only when a layout is already loaded and only over the pushed main list. Mini-app
        // and web apps missing from the current data are skipped by the continue.
        tabInfo?.let { info ->
            for (tabAppInfo in tabMeta.mainAppList) {
                Log.i(TAG, "check app update, cur app key: ${tabAppInfo.key}, cur app type:${tabAppInfo.tabAppType} ")
                val curTabAppInfo: TabAppInfo
                if (tabAppInfo.tabAppType == TabAppType.APP_TYPE_MINI || tabAppInfo.tabAppType == TabAppType.APP_TYPE_WEB) {
                    curTabAppInfo = info.getTabAppInfoByKey(tabAppInfo.key) ?: continue
                    if (TabAppInfo.isTabAppInfoModify(curTabAppInfo, tabAppInfo)) {
                        Log.i(TAG, "need update TabAppInfo, tab type = ${tabAppInfo.tabAppType}, tab key = ${tabAppInfo.key}")
                        // 只更新主Tab，附加固定TabSite
                        tabAppInfo.tabSite = TabSite.MAIN
                        this.tabInfo?.updateTabAppInfoByKey(tabAppInfo.key, tabAppInfo)
                        UICallbackExecutor.execute {
                            listener?.onTabAppUpdated(curTabAppInfo, tabAppInfo)
                        }
                    }
                }
            }
        }
    }

    override fun onUserPrepared() {
        super.onUserPrepared()
        Log.i(TAG, "user onPrepared")
        // Each time the user is prepared, the layout is loaded if it is not cached yet.
        getTabInfo()
    }

    override fun isMainTab(tabKey: String): Boolean {
        // Returns false before the first load and does not trigger one. isNavTab behaves the same
        // way.
        return tabInfo?.mainAppKeyList?.contains(tabKey) ?: false
    }

    override fun hasLocalTabData(): Boolean {
        return isLeanMode() || normalTabDataProvider.hasLocalTabData()
    }

    override fun isNavTab(tabKey: String): Boolean {
        return tabInfo?.navAppKeyList?.contains(tabKey) ?: false
    }

    override fun getTabIndex(identify: String?): Int {
        // Example: main keys [a, b] and navigation keys [c]. "b" gives 1, "c" gives 0 because
        // navigation indexes are not offset by the main count, and an unknown key gives -1.
        identify ?: return -1
        return tabInfo?.run {
            val index = mainAppKeyList.indexOf(identify)
            if (index != -1) index else navAppKeyList.indexOf(identify)
        } ?: -1
    }

    override fun isLeanMode(): Boolean {
        // Every lean-mode branch in the manager reads this live dependency value rather than a
        // cached flag.
        return MainTabModule.getDependency().leanModeDependency.isLeanMode()
    }

    override fun resolveTabSite(key: String?): TabSite {
        key ?: return TabSite.OTHER
        // Any non-null key that is not a loaded main tab resolves to NAVIGATION, including unknown
        // keys. getTabSite returns OTHER in that case.
        return if (isMainTab(key)) TabSite.MAIN else TabSite.NAVIGATION
    }

    override fun updateTabAppList(appInfoList: MutableList<TabAppInfo>) {
        // Loads the layout if needed, then refills the cached object in place without filtering.
        // Example: primaryCount 4 with six infos puts the first four in main and the last two in
        // navigation.
        val curInfo = getTabInfo()
        curInfo.clearAllTab()
        for ((index, info) in appInfoList.withIndex()) {
            if (index < curInfo.primaryCount) {
                curInfo.addMainTab(info)
            } else {
                curInfo.addNavTab(info)
            }
        }
        updateTabInfo(curInfo)
    }

    override fun getFirstTabKey(): String {
        // "conversation" is returned for lean mode, when there is no local data, when the main
        // list is empty, or when the first key is null.
        if (isLeanMode()) {
            return "conversation"
        }
        // lean模式和本地数据为空时，首Tab使用默认值
        return if (hasLocalTabData()) {
            val mainAppKeyList = getTabInfo().mainAppKeyList
            if (mainAppKeyList.size != 0) mainAppKeyList[0] ?: "conversation" else "conversation"
        } else {
            "conversation"
        }
    }

    override fun isTabKeyValid(key: String?): Boolean {
        // Null or empty keys are rejected, and nothing is valid before the layout loads.
        key ?: return false
        if (key.isEmpty()) return false
        return tabInfo?.run {
            mainAppKeyList.contains(key) || navAppKeyList.contains(key)
        } ?: false
    }

    override fun getFirstTabIdentify(): TabAppEntity {
        // 如果有本地mainTab，取第一个mainTab，否则取默认的会话Tab
        if (!isLeanMode() && hasLocalTabData()) {
            val mainTabInfo = getTabInfo()
            if (mainTabInfo.mainAppKeyList.size == 0) {
                return TabAppEntity(TabAppType.APP_TYPE_NATIVE, "conversation")
            } else {
                return mainTabInfo.mainApps[mainTabInfo.mainAppKeyList[0]]?.let {
                    it.toTabAppEntity()
                }
                    ?: TabAppEntity(TabAppType.APP_TYPE_NATIVE, "conversation")
            }
        } else {
            return TabAppEntity(TabAppType.APP_TYPE_NATIVE, "conversation")
        }
    }

    override fun getTabName(key: String?): String {
        if (key != null) {
            // Searches main apps first, then navigation apps. Null, empty or unknown keys, or an
            // unloaded layout, give an empty string.
            if (key.isEmpty()) return ""
            tabInfo?.let { tabInfo ->
                val tabApp = tabInfo.mainApps[key] ?: tabInfo.navApps[key]
                tabApp?.let {
                    return TabNameFormatter.format(it.name)
                }
            }
        }
        return ""
    }

    override fun getTabAppInfo(tabKey: String): TabAppInfo? {
        // Unlike getTabName, this loads the layout if it is not cached.
        return getTabInfo().getTabAppInfoByKey(tabKey)
    }

    override fun isTabAllowed(appInfo: TabAppInfo): Boolean {
        val config = navigationConfig
        // When the config exists and is enabled, an app is allowed only if its type matches a
        // whitelist entry and its uniqueId is not blacklisted. A blacklist entry uses unique_id
        // when that is non-empty, and otherwise an id built from biz_type and app_id.
        if (config != null && !config.isDisabled()) {
            val whiteListTabTypes = config.tabTypeWhiteList()
            val blackList = config.appBlackList()
            var isWhite = false
            val apps = whiteListTabTypes.iterator()

            var app: String
            while (apps.hasNext()) {
                app = apps.next()
                if (this.toTabAppType(app) == appInfo.tabAppType) {
                    isWhite = true
                    break
                }
            }

            var isInBlackList = false
            val iterator = blackList.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next()
                app = item["unique_id"] ?: ""
                if (app.isEmpty()) {
                    app = this.buildUniqueId(
                        this.toBizType(item["biz_type"] ?: ""),
                        item["app_id"] ?: ""
                    )
                }

                if (app == appInfo.uniqueId) {
                    isInBlackList = true
                    break
                }
            }

            return isWhite && !isInBlackList
        } else {
            // Without an enabled config, the result is true exactly for MINI, WEB and OPEN_APP
            // apps. All other types are refused.
            return !(appInfo.tabAppType != TabAppType.APP_TYPE_MINI &&
                    appInfo.tabAppType != TabAppType.APP_TYPE_WEB &&
                    appInfo.tabAppType != TabAppType.APP_TYPE_OPEN_APP)
        }
    }

    companion object {
        /**
         * Every log line from this manager uses this tag.
         */
        private const val TAG = "TabModule_TabDataManagerV2"
    }
}
