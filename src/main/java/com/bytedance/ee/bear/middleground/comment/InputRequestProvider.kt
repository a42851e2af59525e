/*
 * Returns the presenter's current comment input request; null when there is no input or it returns
 * none.
 */
package com.bytedance.ee.bear.middleground.comment

import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInputRequest

internal class InputRequestProvider(private val presenter: CommentPresenter) : () -> CommentInputRequest? {
    override fun invoke(): CommentInputRequest? {
        return presenter.commentInput?.request()
    }
}
