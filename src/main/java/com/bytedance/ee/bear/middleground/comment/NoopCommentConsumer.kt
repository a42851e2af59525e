/*
 * Shared callback that accepts a comment model and ignores it.
 */
package com.bytedance.ee.bear.middleground.comment

import com.bytedance.ee.bear.bean.CommentModel

internal object NoopCommentConsumer : (CommentModel) -> Unit {

    override fun invoke(model: CommentModel) {
    }
}
