package com.bytedance.ee.bear.list.cache

import com.bytedance.ee.bear.list.dto.Document

/** A document as the list cache keeps it, under its list type. */
class CachedDocument(val listType: Int, val document: Document) {
    companion object {
        @JvmStatic
        fun toDocuments(cached: List<CachedDocument>): ArrayList<Document> = cached.mapTo(ArrayList()) { it.document }
    }
}
