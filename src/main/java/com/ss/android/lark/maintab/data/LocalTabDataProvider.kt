/*
 * Serves one fixed set of tabs, built anew on each call, so lean mode needs no storage, network or
 * push. The lifecycle, push and cache methods do nothing, and a save reports success at once.
 */
package com.ss.android.lark.maintab.data

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.maintab.entity.NavDataSource
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.export.TabAppInfo

/**
 * The tabs of lean mode: the conversation tab only, fixed on the device. Nothing is saved or
 * fetched.
 */
class LocalTabDataProvider : TabDataProvider {
    override fun onTabCreate() {}

    override fun onTabDestroy() {}

    override fun setTabDataPushListener(listener: TabDataPushListener?) {}

    override fun getLocalTabInfo(): TabInfo = TabInfo(NavDataSource.LOCAL).apply {
        isLeanMode = true
        primaryCount = 1
        totalCount = 1
        addMainTab(TabAppInfo("conversation"))
    }

    /**
     * True because getLocalTabInfo builds its tabs on every call, so a caller never finds them
     * missing.
     */
    override fun hasLocalTabData(): Boolean = true

    override fun cacheTabInfo(tabInfo: TabInfo) {}

    /**
     * Succeeds at once so the caller goes on; the order passed in is not kept.
     */
    override fun saveTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>) {
        callback.onSuccess(true)
    }

    override fun updateFromServer() {}
}
