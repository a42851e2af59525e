package com.bytedance.ee.bear.lynx.api

import android.content.Context

/**
 * Loads the templates of the documents' Lynx pages, bound in the Lynx Koin module.
 */
interface LynxPageLoader {
    /** The template version the pages load, or null when none is set. */
    fun getCurrentVersion(context: Context): String?

    /** Points the pages at a dev server; true when the server answered. */
    fun connectDevServer(address: String?): Boolean
}
