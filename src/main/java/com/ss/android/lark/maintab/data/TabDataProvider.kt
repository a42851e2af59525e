package com.ss.android.lark.maintab.data

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.maintab.entity.TabInfo

/** Where the tabs come from: what the device keeps, what the server has, and the server's pushes. */
interface TabDataProvider {
    fun onTabCreate()

    fun onTabDestroy()

    fun setTabDataPushListener(listener: TabDataPushListener?)

    /** The tabs kept on the device; an empty set when there are none. */
    fun getLocalTabInfo(): TabInfo

    fun hasLocalTabData(): Boolean

    /** Keeps [tabInfo] on the device for the next start. */
    fun cacheTabInfo(tabInfo: TabInfo)

    /** Saves the user's new order on the server. */
    fun saveTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>)

    /** Fetches the tabs from the server and keeps them on the device. */
    fun updateFromServer()
}
