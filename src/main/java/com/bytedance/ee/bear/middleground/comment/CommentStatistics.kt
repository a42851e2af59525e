package com.bytedance.ee.bear.middleground.comment

import com.ss.android.lark.log.Log

/** The comment panel's statistics of one document (reported to the log, as the documents' others are). */
class CommentStatistics(private val token: String) {
    fun report(event: String, params: Map<String, String>?, commentId: String?, replyId: String?, isWhole: Boolean) {
        Log.i("CommentStatistics", "$event: comment $commentId, reply $replyId, whole $isWhole, ${params ?: emptyMap()}")
    }
}
