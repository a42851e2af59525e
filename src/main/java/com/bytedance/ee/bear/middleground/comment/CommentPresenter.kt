package com.bytedance.ee.bear.middleground.comment

import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInputRequest
import com.bytedance.ee.bear.middleground.comment.input.CommentInputDelegate

/**
 * The comment panel's presenter: it holds the panel's input and gives it its send, directional
 * reply and reload handlers; what is sent and reloads go to the document.
 */
class CommentPresenter(val commentBean: CommentBean, private val document: CommentDocument) {
    var commentInput: CommentInputDelegate? = null
        private set

    /** The attached input's request (null without an input), e.g. for a draft when the panel closes. */
    val inputRequest: () -> CommentInputRequest? = InputRequestProvider(this)

    /** Whether the attached input holds anything. */
    val inputHasContent: () -> Boolean = InputHasContentProvider(this)

    fun attachInput(input: CommentInputDelegate) {
        commentInput = input
        input.submitHandler = InputSubmitHandler(this)
        input.directionalReplyHandler = DirectionalReplyHandler(this)
        input.reloadHandler = ReplyReloadHandler(this)
    }

    fun submit(request: CommentInputRequest) {
        document.submit(request)
    }

    fun reload(showLoading: Boolean, scrollToEnd: Boolean) {
        document.reload(showLoading, scrollToEnd)
    }
}
