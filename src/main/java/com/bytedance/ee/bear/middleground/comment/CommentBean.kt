package com.bytedance.ee.bear.middleground.comment

/** The comment panel's document: its token and its statistics. */
class CommentBean(val token: String) {
    val statistics = CommentStatistics(token)
}
