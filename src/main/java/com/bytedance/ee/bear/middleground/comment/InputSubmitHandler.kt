/*
 * Forwards each submitted input request to the presenter unchanged, without the statistics report
 * that the directional reply path makes.
 */
package com.bytedance.ee.bear.middleground.comment

import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInputRequest

internal class InputSubmitHandler(private val presenter: CommentPresenter) : (CommentInputRequest) -> Unit {

    override fun invoke(request: CommentInputRequest) {
        presenter.submit(request)
    }
}
