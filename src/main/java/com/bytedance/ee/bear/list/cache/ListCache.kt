package com.bytedance.ee.bear.list.cache

import com.bytedance.ee.bear.list.dto.Document

/** Where a space list keeps its documents and its sort between visits. */
interface ListCache {
    /** The list's sort as kept, or its default. */
    fun getFilter2(): FolderSortStrategy

    /** Replaces the kept documents with these. */
    fun clearAndSave2(arrayList: ArrayList<Document>)

    /** Adds these documents to the kept ones. */
    fun save2(arrayList: ArrayList<Document>)
}

/** A list cache of one list, for the list's context. */
abstract class BaseListCache(protected val listContext: com.bytedance.ee.bear.list.context.ListContext?) : ListCache {
    /** The sort as the list model reads it. */
    fun getSortStrategy(): FolderSortStrategy = getFilter2()
}
