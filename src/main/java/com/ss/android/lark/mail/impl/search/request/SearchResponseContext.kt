package com.ss.android.lark.mail.impl.search.request

import com.ss.android.lark.mail.impl.search.SearchDataManager

/**
 * Where a search stands after its latest answer: more to load, nothing found, no more results, or
 * (with the trash-and-spam gate on) ready to look through trash and spam once the label's own
 * results are used up.
 */
class SearchResponseContext(private val isTrashAndSpamFGOn: Boolean) {
    enum class SearchResponseState {
        INIT,
        HAS_MORE,
        NO_MORE,
        NO_DATA,
        TRASH_AND_SPAM_ENTRY_REQUEST,
        TRASH_AND_SPAM_ENTRY_EXIST
    }

    private var state = SearchResponseState.INIT
    private var resultCount = 0

    fun currentState(): SearchResponseState = state

    fun update(
        currentLabelId: String,
        currentSearchType: SearchDataManager.SearchType,
        response: SearchResponse,
        isTrashAndSpam: Boolean
    ) {
        resultCount += response.summaries.size
        state = when {
            response.hasMore -> SearchResponseState.HAS_MORE
            isTrashAndSpam -> if (response.summaries.isEmpty()) SearchResponseState.NO_MORE else SearchResponseState.TRASH_AND_SPAM_ENTRY_EXIST
            isTrashAndSpamFGOn && currentLabelId != "TRASH" && currentLabelId != "SPAM" &&
                currentSearchType != SearchDataManager.SearchType.SIMPLE_SEARCH -> SearchResponseState.TRASH_AND_SPAM_ENTRY_REQUEST
            resultCount == 0 -> SearchResponseState.NO_DATA
            else -> SearchResponseState.NO_MORE
        }
    }
}
