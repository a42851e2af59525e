package com.ss.android.lark.ccm_api.callback

import com.ss.android.lark.quicklaunchbar.model.QuickLaunchBarItem

/** Gets the documents item of a web page's quick launch bar, if the page has one. */
interface CCMQuickLaunchBarItemCallback {
    fun onItemResult(onClick: () -> Unit, item: QuickLaunchBarItem?)
}
