/*
 * Adapts a presenter into a reply callback. It first reports a "directional_reply_comment"
 * statistic with the request's comment and directional reply ids, then submits the request.
 */
package com.bytedance.ee.bear.middleground.comment

import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInputRequest

internal class DirectionalReplyHandler(private val presenter: CommentPresenter) : (CommentInputRequest) -> Unit {

    override fun invoke(request: CommentInputRequest) {
        presenter.commentBean.statistics.report("directional_reply_comment", null, request.comment_id, request.directional_reply_id, false)
        presenter.submit(request)
    }
}
