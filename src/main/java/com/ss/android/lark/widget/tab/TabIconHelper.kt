package com.ss.android.lark.widget.tab

import com.ss.android.lark.log.Log

/** Keeps the URLs of the tab icons that were asked for, so a later bind knows the icon is known. */
object TabIconHelper {
    private const val TAG = "TabIconHelper"
    private val preparedUrls = LinkedHashSet<String>()

    /** Notes that [source]'s picture is about to load; an empty URL is not noted. */
    @JvmStatic
    fun prepareIcon(source: TabIconSource) {
        val url = source.imageUrl()
        if (url.isEmpty()) {
            return
        }
        synchronized(preparedUrls) {
            if (preparedUrls.add(url)) {
                Log.i(TAG, "prepare tab icon $url")
            }
        }
    }

    @JvmStatic
    fun isPrepared(url: String): Boolean = synchronized(preparedUrls) { preparedUrls.contains(url) }
}
