package com.bytedance.ee.bear.lynx.impl.route

import android.content.Context
import com.bytedance.ee.bear.lynx.api.callback.LynxPageOpenCallback

/**
 * The Lynx page router the Lynx Koin module binds. Stand-in for the Lynx engine's page
 * container, which this build lacks: a page can't be shown, and the callback is told so.
 */
class PageRouterImpl : com.bytedance.ee.bear.lynx.api.CCMLynxPageRouter {
    override fun openPage(context: Context, url: String, callback: LynxPageOpenCallback) {
        callback.onFailed(url, "no Lynx page container")
    }
}
