package com.bytedance.ee.bear.lynx.api

import android.content.Context
import com.bytedance.ee.bear.lynx.api.callback.LynxPageOpenCallback

/**
 * Opens the documents' Lynx pages, bound in the Lynx Koin module.
 */
interface CCMLynxPageRouter {
    fun openPage(context: Context, url: String, callback: LynxPageOpenCallback)
}
