package com.bytedance.ee.bear.middleground.comment

import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInputRequest

/**
 * The document whose comments the panel shows, as its host hands it in: it takes the input's
 * text as it changes, the comments sent, and reloads of the comments.
 */
interface CommentDocument {
    fun onContentChanged(): (String, String) -> Unit

    fun submit(request: CommentInputRequest)

    fun reload(showLoading: Boolean, scrollToEnd: Boolean)
}
