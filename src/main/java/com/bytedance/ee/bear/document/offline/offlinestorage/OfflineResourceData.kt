package com.bytedance.ee.bear.document.offline.offlinestorage

/**
 * One stored piece of a document's offline data: its token, the data's key (e.g. its client
 * vars), the page of a data split into pages, the data and its version, where it came from
 * (webview or native) and when it was first stored. Id 0 means not stored yet.
 */
class OfflineResourceData(
    val objToken: String,
    val key: String,
    val data: String?,
    val page: Int,
    val totalPage: Int,
    val version: Long
) {
    var id: Long = 0
    var createTime: Long = 0
    var source: String? = null

    fun isMultiPage(): Boolean = totalPage > 1

    fun isLastPage(): Boolean = page >= totalPage - 1

    /** Whether the stored pieces of this key are a whole: this piece is its last page. */
    fun isComplete(): Boolean = isLastPage()

    override fun toString(): String =
        "OfflineResourceData(key=$key, page=$page, totalPage=$totalPage, version=$version, source=$source)"
}
