/*
 * Answers paging questions for search results from the state held by a SearchResponseContext,
 * which updateResponse feeds with each response. Each query reads currentState afresh, so answers
 * follow the latest update, and NO_MORE, NO_DATA and TRASH_AND_SPAM_ENTRY_EXIST all mark the end
 * of results.
 */
package com.ss.android.lark.mail.impl.search.request

import com.ss.android.lark.mail.impl.search.SearchDataManager
import com.ss.android.lark.mail.impl.search.request.SearchResponseContext.SearchResponseState

class SearchResponseChecker(isTrashAndSpamFGOn: Boolean) {

    @JvmField
    val responseContext = SearchResponseContext(isTrashAndSpamFGOn)

    fun getResponseState(): SearchResponseState {
        return responseContext.currentState()
    }

    /**
     * Exact negation of isExhausted, and isEndOfResults tests the same three states.
     */
    fun hasMore(): Boolean {
        return  getResponseState() != SearchResponseState.NO_MORE &&
                getResponseState() != SearchResponseState.NO_DATA &&
                getResponseState() != SearchResponseState.TRASH_AND_SPAM_ENTRY_EXIST
    }

    fun isExhausted(): Boolean {
        return  getResponseState() == SearchResponseState.NO_MORE ||
                getResponseState() == SearchResponseState.NO_DATA ||
                getResponseState() == SearchResponseState.TRASH_AND_SPAM_ENTRY_EXIST
    }

    fun isEndOfResults(): Boolean {
        return getResponseState() == SearchResponseState.TRASH_AND_SPAM_ENTRY_EXIST ||
                getResponseState() == SearchResponseState.NO_MORE ||
                getResponseState() == SearchResponseState.NO_DATA
    }

    /**
     * 是否需要请求 TrashAndSpam 数据
     */
    fun isTrashRequestAllowed(trashRequested: Boolean) : Boolean {
        // True when the caller has already requested trash data, or when the context has reached
        // TRASH_AND_SPAM_ENTRY_REQUEST.
        return (trashRequested || getResponseState() == SearchResponseState.TRASH_AND_SPAM_ENTRY_REQUEST)
    }

    /**
     * The checker keeps no state of its own, so every state change comes from the context's
     * update.
     */
    fun updateResponse(currentLabelId: String, currentSearchType: SearchDataManager.SearchType, response: SearchResponse, isTrashAndSpam: Boolean) {
        responseContext.update(currentLabelId, currentSearchType, response, isTrashAndSpam)
    }
}
