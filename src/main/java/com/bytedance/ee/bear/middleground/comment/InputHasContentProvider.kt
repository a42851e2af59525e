/*
 * Reports whether the presenter's comment input has content; a missing input yields false.
 */
package com.bytedance.ee.bear.middleground.comment

internal class InputHasContentProvider(private val presenter: CommentPresenter) : () -> Boolean {
    override fun invoke(): Boolean {
        return presenter.commentInput?.hasContent() == true
    }
}
