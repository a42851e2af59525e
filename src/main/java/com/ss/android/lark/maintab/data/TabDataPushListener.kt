package com.ss.android.lark.maintab.data

import com.ss.android.lark.maintab.entity.TabInfo

/** Told of the tabs that the server pushes: the new tabs, and the keys it added and removed. */
interface TabDataPushListener {
    fun onTabInfoPush(tabInfo: TabInfo)

    fun onTabDiff(tabInfo: TabInfo, addList: List<String>, deleteList: List<String>)
}
