package com.ss.android.lark.mail.impl.search

/**
 * What the user searches for: a keyword in a label, from a page token, and whether the search
 * looks through trash and spam or only the device's offline cache.
 */
class SearchTag(
    private val labelId: String,
    private val keyword: String,
    private val timestamp: Long = 0L,
    private val trashAndSpam: Boolean = false,
    private val offlineSearch: Boolean = false
) {
    fun labelId(): String = labelId

    fun keyword(): String = keyword

    fun timestamp(): Long = timestamp

    fun isTrashAndSpam(): Boolean = trashAndSpam

    fun isOfflineSearchNow(): Boolean = offlineSearch

    override fun toString(): String =
        "SearchTag(labelId=$labelId, timestamp=$timestamp, trashAndSpam=$trashAndSpam, offline=$offlineSearch)"
}
