package com.norriren.framework.utils

/** The same page-to-page store as MemoryCache, under the name the documents' tabs use. */
object ObjectCache {
    @JvmStatic
    fun getInstance(): MemoryCache = MemoryCache.getInstance()
}
