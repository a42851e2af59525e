package com.bytedance.ee.bear.lynx.api

import android.content.Context
import java.io.Serializable
import com.bytedance.ee.bear.lynx.api.callback.LynxPageOpenCallback

/**
 * Opens the documents' Lynx pages, bound in the Lynx Koin module.
 */
interface CCMLynxPageRouter {
    fun openPage(context: Context, url: String, callback: LynxPageOpenCallback)

    /** Opens the Lynx page of the given page type under a page id, with its options. */
    fun openPage(context: Context, pageType: Int, pageId: String, options: HashMap<String, Serializable>)
}
