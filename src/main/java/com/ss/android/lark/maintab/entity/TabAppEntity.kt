package com.ss.android.lark.maintab.entity

import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppType

/**
 * What identifies a tab's page: the kind of app and its key. How the tab opens (switching the
 * page, or pushing a new one) goes along but does not tell tabs apart.
 */
class TabAppEntity @JvmOverloads constructor(
    val tabAppType: TabAppType,
    val key: String,
    private val openMode: TabAppInfo.NavigationOpenMode = TabAppInfo.NavigationOpenMode.SWITCH_MODE
) {
    fun navigationOpenMode(): TabAppInfo.NavigationOpenMode = openMode

    override fun equals(other: Any?) = other is TabAppEntity && other.tabAppType == tabAppType && other.key == key

    override fun hashCode() = tabAppType.hashCode() * 31 + key.hashCode()

    override fun toString() = "TabAppEntity($tabAppType, $key)"
}
