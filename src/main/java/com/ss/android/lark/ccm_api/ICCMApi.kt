package com.ss.android.lark.ccm_api

import android.content.Context
import com.ss.android.lark.ccm_api.callback.CCMQuickLaunchBarItemCallback

/** What the documents module offers the others (served by the service loader). */
interface ICCMApi {
    fun getQuickLaunchBarItemForWebContainer(url: String, context: Context, callback: CCMQuickLaunchBarItemCallback)

    fun destroyQuickLaunchBarItem(context: Context?)
}
