package com.ss.android.lark.mail.impl.search

/**
 * The kinds of mail search.
 */
object SearchDataManager {
    enum class SearchType {
        SIMPLE_SEARCH,
        ADVANCE_SEARCH,
        LOCAL_SEARCH,
        REMOTE_SEARCH
    }
}
