/*
 * Wraps whichever of the three search response types came back and reads its message summaries and
 * more-results flag the same way.
 */
package com.ss.android.lark.mail.impl.search.request

import com.bytedance.lark.pb.email.client.v1.MailAdvancedSearchResponse
import com.bytedance.lark.pb.email.client.v1.MailMixedSearchResponse
import com.bytedance.lark.pb.email.client.v1.MailSearchMessageSummary
import com.bytedance.lark.pb.email.client.v1.MailSimpleSearchResponse
import com.ss.android.lark.mail.impl.search.SearchDataManager

/**
 * One answer of a mail search, whatever its kind: the messages found, whether there are more, and
 * the offset of the next page.
 */
class SearchResponse(
    val type: SearchDataManager.SearchType,
    val isTrashAndSpam: Boolean,
    val response: Any?,
    val offset: Long = 0L
) {
    /**
     * Computed on each read from the response's runtime type; null or any other object yields an
     * empty list.
     */
    val summaries: List<MailSearchMessageSummary>
        get() = when (response) {
            is MailSimpleSearchResponse -> response.msg_summary
            is MailAdvancedSearchResponse -> response.msg_summary
            is MailMixedSearchResponse -> response.msg_summary
            else -> emptyList()
        }

    /**
     * Comparing has_more with true turns a missing flag into false, as does an unknown response
     * type.
     */
    val hasMore: Boolean
        get() = when (response) {
            is MailSimpleSearchResponse -> response.has_more == true
            is MailAdvancedSearchResponse -> response.has_more == true
            is MailMixedSearchResponse -> response.has_more == true
            else -> false
        }
}
