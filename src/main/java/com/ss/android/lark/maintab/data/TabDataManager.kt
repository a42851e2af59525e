package com.ss.android.lark.maintab.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.maintab.entity.TabAppEntity
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.entity.TabInfoLoaded
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.passportc.entity.UserSession

/**
 * The tabs of the main window for the signed-in user: which apps sit in the bottom bar and the
 * navigation panel, the page each opens, and the changes the server sends.
 */
interface TabDataManager {
    fun getTabPageConfig(extra: TabAppEntity?): TabItem?

    /** The registered page of a tab; the bar asks for it under this name. */
    fun getTabProvider(extra: TabAppEntity?): TabItem? = getTabPageConfig(extra)

    fun findTabItem(extra: TabAppEntity?): TabItem? = getTabPageConfig(extra)

    fun onTabCreate()

    fun onTabDestroy()

    fun addTabInfoLoadedListener(observer: Observer<UserSession>, lifecycleOwner: LifecycleOwner)

    fun removeTabInfoLoadedListener(observer: Observer<UserSession>)

    fun addTabInfoObserver(observer: Observer<TabInfoLoaded>)

    fun removeObserver(observer: Observer<TabInfoLoaded>)

    fun setListener(listener: TabDataListener?)

    fun clearListener(listener: TabDataListener)

    fun getDefaultTabKey(): String

    fun loadTabInfo(callback: IGetDataCallback<Unit>?)

    fun updateTabInfo(tabInfo: TabInfo)

    fun saveTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>)

    /** Saves the new order of the navigation on the server; the caller applies it on success. */
    fun modifyNavigationOrder(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>) = saveTabInfo(tabInfo, callback)

    fun updateLocalDataFromServer(source: String?)

    fun getTabInfo(): TabInfo

    fun tabData(): TabInfo = getTabInfo()

    fun resetTabInfo()

    fun getTabTitle(tabIdentify: TabAppEntity): String

    fun getTabSite(key: String?): TabSite

    fun resolveTabSite(key: String?): TabSite

    fun isMainTab(tabKey: String): Boolean

    fun isNavTab(tabKey: String): Boolean

    fun hasLocalTabData(): Boolean

    fun getTabIndex(identify: String?): Int

    fun isLeanMode(): Boolean

    fun updateTabAppList(appInfoList: MutableList<TabAppInfo>)

    fun getFirstTabKey(): String

    fun isTabKeyValid(key: String?): Boolean

    fun getFirstTabIdentify(): TabAppEntity

    fun getTabName(key: String?): String

    fun getTabAppInfo(tabKey: String): TabAppInfo?

    fun isTabAllowed(appInfo: TabAppInfo): Boolean

    /** Whether a line shows between the page of [tabKey] and the bar; only the panel's pages have one. */
    fun shouldShowDivider(tabKey: String): Boolean = isNavTab(tabKey)

    /** Whether the navigation panel stays out of the bottom sheet (lean mode has no panel). */
    fun isSheetDisabled(): Boolean = isLeanMode()
}
