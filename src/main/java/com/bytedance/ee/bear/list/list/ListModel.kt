package com.bytedance.ee.bear.list.list

import com.bytedance.ee.bear.list.DocumentListInfo
import io.reactivex.Flowable

/** A space list's data as its presenter reads it: the server's page, and how many it counts. */
interface ListModel {
    fun loadDocuments(): Flowable<DocumentListInfo>

    fun getDocumentCount(listInfo: DocumentListInfo): Int
}
