/*
 * Callback that asks the presenter to reload, always with the fixed arguments true and false.
 */
package com.bytedance.ee.bear.middleground.comment

internal class ReplyReloadHandler(private val presenter: CommentPresenter) : () -> Unit {

    override fun invoke() {
        presenter.reload(true, false)
    }
}
