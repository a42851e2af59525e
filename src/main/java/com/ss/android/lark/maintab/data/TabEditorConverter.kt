package com.ss.android.lark.maintab.data

import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.view.bar.editor.NavigationTabEditorView.EditorTab

/** Turns the tabs into the navigation editor's rows, and the edited rows back into tabs. */
object TabEditorConverter {
    @JvmStatic
    fun toEditorTabs(tabInfo: TabInfo, tabDataManager: TabDataManager): List<EditorTab> =
        tabInfo.mainAppList.map { EditorTab(it, true, tabDataManager.getTabName(it.key)) } +
            tabInfo.navAppList.map { EditorTab(it, false, tabDataManager.getTabName(it.key)) }

    /**
     * The rows in their new order, the bottom bar's first: as many as the bar held stay in it
     * (the bar's count is kept), the rest go to the panel.
     */
    @JvmStatic
    fun toTabInfo(tabs: List<EditorTab>, tabDataManager: TabDataManager): TabInfo {
        val current = tabDataManager.getTabInfo()
        val mainCount = tabs.count { it.isMain }
        val tabInfo = TabInfo(current.dataSource)
        tabInfo.primaryCount = mainCount
        tabInfo.totalCount = tabs.size
        tabInfo.isLeanMode = current.isLeanMode
        tabs.forEachIndexed { index, tab ->
            if (index < mainCount) tabInfo.addMainTab(tab.appInfo) else tabInfo.addNavTab(tab.appInfo)
        }
        return tabInfo
    }
}
