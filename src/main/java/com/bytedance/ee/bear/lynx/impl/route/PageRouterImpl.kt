package com.bytedance.ee.bear.lynx.impl.route

import android.content.Context
import com.bytedance.ee.bear.lynx.api.callback.LynxPageOpenCallback
import com.ss.android.lark.log.Log
import java.io.Serializable

/**
 * The Lynx page router the Lynx Koin module binds. Stand-in for the Lynx engine's page
 * container, which this build lacks: a page can't be shown, and the callback is told so.
 */
class PageRouterImpl : com.bytedance.ee.bear.lynx.api.CCMLynxPageRouter {
    override fun openPage(context: Context, url: String, callback: LynxPageOpenCallback) {
        callback.onFailed(url, "no Lynx page container")
    }

    override fun openPage(context: Context, pageType: Int, pageId: String, options: HashMap<String, Serializable>) {
        Log.w("PageRouterImpl", "no Lynx page container: page $pageType ($pageId) not shown")
    }
}
