package com.ss.android.lark.maintab.data

import com.ss.android.lark.maintab.export.TabAppInfo

/** Told when the server changed the user's tabs: a notice to show, or one app's new name or logo. */
interface TabDataListener {
    fun onTabChanged(noticeText: String)

    fun onTabAppUpdated(oldAppInfo: TabAppInfo, newAppInfo: TabAppInfo)
}
