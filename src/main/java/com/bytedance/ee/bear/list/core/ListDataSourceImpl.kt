package com.bytedance.ee.bear.list.core

import com.bytedance.ee.log.Logger
import java.util.Collections

/**
 * The list data source the list Koin module binds: keeps the tokens of the documents cached
 * for offline use.
 */
class ListDataSourceImpl : ListDataSource {
    private val cachedTokens: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    override fun onDocCached(objToken: String?) {
        if (objToken.isNullOrEmpty()) {
            return
        }
        cachedTokens.add(objToken)
        Logger.i("ListDataSourceImpl", "doc cached, count: ${cachedTokens.size}")
    }
}
