package com.bytedance.ee.bear.middleground.comment.export.bean

/** What the comment input sends: the text, the comment it replies in, and the reply it answers (if any). */
class CommentInputRequest(
    @JvmField var content: String = "",
    @JvmField var comment_id: String? = null,
    @JvmField var directional_reply_id: String? = null
)
