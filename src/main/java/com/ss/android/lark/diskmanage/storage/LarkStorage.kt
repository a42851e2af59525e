/*
 * Gives the absolute path of the app's internal cache folder, or null when there is none.
 */
package com.ss.android.lark.diskmanage.storage

import android.content.Context

/** The app's storage folders. */
object LarkStorage {
    @JvmStatic
    fun getCacheDirPath(context: Context): String? = context.cacheDir?.absolutePath
}
