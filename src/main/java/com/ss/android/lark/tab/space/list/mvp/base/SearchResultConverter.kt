/*
 * Maps each search info that is a document to a new Docs-tab row, copying its fields one for one
 * and keeping the response's order.
 */
package com.ss.android.lark.tab.space.list.mvp.base

import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.dto.info.SearchSpaceInfo
import com.ss.android.lark.tab.space.list.entity.SpaceListViewData

/** Turns the documents that a chat's search found into the Docs tab's rows. */
object SearchResultConverter {
    @JvmStatic
    fun convert(response: SearchResponse): List<SpaceListViewData> =
        response.infoList.filterIsInstance<SearchSpaceInfo>().map { info ->
            SpaceListViewData().apply {
                // Setting docId also sets the row's id.
                docId = info.id
                docUrl = info.docUrl
                wikiUrl = info.wikiUrl
                isWiki = info.isWiki
                title = info.title
                ownerId = info.ownerId
                ownerName = info.ownerName
                docType = info.docType
                updateTime = info.updateTime
                position = info.position
                threadId = info.threadId
                threadPosition = info.threadPosition
            }
        }
}
