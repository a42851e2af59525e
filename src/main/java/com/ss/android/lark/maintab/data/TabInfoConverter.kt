/*
 * Maps between the server's protobuf navigation types and TabInfo and TabAppInfo, in both
 * directions. ServerTabDataProvider uses toResponse to store tabs and toTabInfo to read them back,
 * and the loader uses toTabInfo on server answers. The two app mappings mirror each other field by
 * field, so a round trip keeps key, name, kind, open mode, logo, URL, app id and source. The
 * exceptions are that unlisted kinds come back as native, and that absent strings come back as
 * empty ones.
 */
package com.ss.android.lark.maintab.data

import com.bytedance.lark.pb.basic.v1.navigation.GetNavigationAppInfoResponse
import com.bytedance.lark.pb.basic.v1.navigation.NavigationAppInfo
import com.ss.android.lark.maintab.entity.NavDataSource
import com.ss.android.lark.maintab.entity.TabAppEntity
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppType

/** Turns the server's navigation into the tabs, and an app into the entity that names its page. */
object TabInfoConverter {
    @JvmStatic
    fun toAppEntity(appInfo: TabAppInfo): TabAppEntity = appInfo.toTabAppEntity()

    @JvmStatic
    fun toTabInfo(response: GetNavigationAppInfoResponse, source: NavDataSource): TabInfo {
        val tabInfo = TabInfo(source)
        // Apps are stored in maps keyed by their key, so a repeated key replaces the earlier app
        // but keeps its position. A key that appears in both lists ends up in both maps.
        response.main_navigation.forEach { tabInfo.addMainTab(toAppInfo(it)) }
        response.quick_navigation.forEach { tabInfo.addNavTab(toAppInfo(it)) }
        // A missing, zero or negative primary count falls back to the size of the main list. For
        // example, 0 with 4 main apps gives 4, while 3 stays 3 whatever the list size.
        val primary = response.primary_count ?: 0
        tabInfo.primaryCount = if (primary > 0) primary else response.main_navigation.size
        // Unlike the primary count, a zero total is kept. Only a missing total is counted from the
        // lists; for example, 4 main and 6 quick apps give 10.
        tabInfo.totalCount = response.total_count ?: (response.main_navigation.size + response.quick_navigation.size)
        tabInfo.isLeanMode = response.is_lean_mode ?: false
        return tabInfo
    }

    @JvmStatic
    fun toAppInfo(app: NavigationAppInfo): TabAppInfo = TabAppInfo(app.key ?: "").apply {
        name = app.name
        // An empty or absent unique id leaves the field as TabAppInfo initialises it.
        if (!app.unique_id.isNullOrEmpty()) {
            uniqueId = app.unique_id
        }
        // Any kind not listed here, including an absent one, becomes native.
        tabAppType = when (app.app_type) {
            NavigationAppInfo.AppType.APP_TYPE_WEB -> TabAppType.APP_TYPE_WEB
            NavigationAppInfo.AppType.APP_TYPE_MINI -> TabAppType.APP_TYPE_MINI
            NavigationAppInfo.AppType.APP_TYPE_USER_OPEN_APP -> TabAppType.APP_TYPE_OPEN_APP
            NavigationAppInfo.AppType.APP_TYPE_USER_URL -> TabAppType.APP_TYPE_URL
            NavigationAppInfo.AppType.APP_TYPE_CUSTOM_NATIVE -> TabAppType.APP_TYPE_CUSTOM_NATIVE
            else -> TabAppType.APP_TYPE_NATIVE
        }
        // Anything other than PUSH_MODE, including an absent mode, opens by switching.
        openMode = if (app.open_mode == NavigationAppInfo.OpenMode.PUSH_MODE) {
            TabAppInfo.NavigationOpenMode.PUSH_MODE
        } else {
            TabAppInfo.NavigationOpenMode.SWITCH_MODE
        }
        // Only an explicit true marks the app as user-added; both null and false mean system.
        source = if (app.user_source == true) TabAppInfo.NavigationSource.USER_SOURCE else TabAppInfo.NavigationSource.SYSTEM_SOURCE
        // Absent logo and URL fields become empty strings, so after toNavigationApp they come back
        // present but empty.
        logo.primaryColorPng = app.primary_color_png ?: ""
        logo.mobilePrimarySelectedPng = app.selected_png ?: ""
        logo.remotePng = app.remote_png ?: ""
        extra.url = app.url ?: ""
        extra.appID = app.app_id
    }

    /**
     * Writes the counts exactly as TabInfo holds them, so reading back with toTabInfo keeps a zero
     * total but turns a zero primary count into the size of the main list.
     */
    @JvmStatic
    fun toResponse(tabInfo: TabInfo): GetNavigationAppInfoResponse = GetNavigationAppInfoResponse.Builder()
        .main_navigation(tabInfo.mainAppList.map { toNavigationApp(it) })
        .quick_navigation(tabInfo.navAppList.map { toNavigationApp(it) })
        .primary_count(tabInfo.primaryCount)
        .total_count(tabInfo.totalCount)
        .is_lean_mode(tabInfo.isLeanMode)
        .build()

    /**
     * The reverse of toAppInfo. APP_TYPE_NATIVE and any other unlisted kind go out as
     * APP_TYPE_LARK_NATIVE, which toAppInfo reads back as native.
     */
    @JvmStatic
    fun toNavigationApp(app: TabAppInfo): NavigationAppInfo = NavigationAppInfo.Builder()
        .key(app.key)
        .name(app.name)
        .unique_id(app.uniqueId)
        .app_type(
            when (app.tabAppType) {
                TabAppType.APP_TYPE_WEB -> NavigationAppInfo.AppType.APP_TYPE_WEB
                TabAppType.APP_TYPE_MINI -> NavigationAppInfo.AppType.APP_TYPE_MINI
                TabAppType.APP_TYPE_OPEN_APP -> NavigationAppInfo.AppType.APP_TYPE_USER_OPEN_APP
                TabAppType.APP_TYPE_URL -> NavigationAppInfo.AppType.APP_TYPE_USER_URL
                TabAppType.APP_TYPE_CUSTOM_NATIVE -> NavigationAppInfo.AppType.APP_TYPE_CUSTOM_NATIVE
                else -> NavigationAppInfo.AppType.APP_TYPE_LARK_NATIVE
            }
        )
        .open_mode(
            if (app.openMode == TabAppInfo.NavigationOpenMode.PUSH_MODE) NavigationAppInfo.OpenMode.PUSH_MODE
            else NavigationAppInfo.OpenMode.SWITCH_MODE
        )
        .primary_color_png(app.logo.primaryColorPng)
        .selected_png(app.logo.mobilePrimarySelectedPng)
        .remote_png(app.logo.remotePng)
        .url(app.extra.url)
        .app_id(app.extra.appID)
        .user_source(app.source == TabAppInfo.NavigationSource.USER_SOURCE)
        .build()
}
