package com.bytedance.ee.bear.domain

import android.net.Uri

/**
 * A document's address, split into the parts the documents read: the path, the document type and
 * token (its last two path segments, as in /docx/TOKEN or /base/TOKEN) and the from/sub_from
 * query parameters that say where it was opened from.
 */
class BearUrl(val url: String) {
    private val uri: Uri = Uri.parse(url)

    val path: String? get() = uri.path

    val type: String? get() = uri.pathSegments.let { if (it.size >= 2) it[it.size - 2] else null }

    val token: String? get() = uri.lastPathSegment

    /** The token of the file itself; a wiki address carries it as its obj_token parameter. */
    val realFileToken: String? get() = uri.getQueryParameter("obj_token") ?: token

    val from: String? get() = uri.getQueryParameter("from")

    val subFrom: String? get() = uri.getQueryParameter("sub_from")

    override fun toString(): String = url
}
