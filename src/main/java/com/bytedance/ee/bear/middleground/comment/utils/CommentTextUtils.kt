package com.bytedance.ee.bear.middleground.comment.utils

/** Comment text helpers. */
object CommentTextUtils {
    private val TAG = Regex("<[^>]*>")

    /** The text of a comment without its markup (mention tags), trimmed. */
    @JvmStatic
    fun plainText(content: String?): String = content?.replace(TAG, "")?.trim() ?: ""
}
