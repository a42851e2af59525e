package com.ss.android.lark.ccm_api

import android.content.Context
import com.ss.android.lark.ccm_api.callback.CCMQuickLaunchBarItemCallback
import com.ss.android.lark.log.Log

/**
 * The implementation that ClaymoreHelper names for builds without the documents integration: no
 * web page has a documents item on its quick launch bar.
 */
class CcmApiMock : ICCMApi {
    override fun getQuickLaunchBarItemForWebContainer(url: String, context: Context, callback: CCMQuickLaunchBarItemCallback) {
        Log.i("CCMApi", "getQuickLaunchBarItemForWebContainer: no documents integration in this build")
        callback.onItemResult({}, null)
    }

    override fun destroyQuickLaunchBarItem(context: Context?) {
    }
}
