/*
 * Reacts to each edit of the comment text by updating the has-content flag, posting a change
 * event, notifying the document and storing the text in the pending comment.
 */
package com.bytedance.ee.bear.middleground.comment.input

import android.text.TextUtils
import com.bytedance.ee.bear.middleground.comment.utils.CommentTextUtils
import com.bytedance.ee.bear.middleground.comment.extension.events.ContentChangedEvent

/**
 * Description: Handle change action when content has change.
 */
internal class ContentChangeHandler(val delegate: CommentInputDelegate) : ((String) -> Unit) {
    override fun invoke(content: String) {
        if (!delegate.isLoadingMention) {
            // True when the plain text is non-empty or a mention exists, so empty text with one
            // mention still counts as content.
            val hasContent = !(TextUtils.isEmpty(CommentTextUtils.plainText(content)) && delegate.mentionPresenter().mentions().isEmpty())
            delegate.setHasContent(hasContent)
        }
        delegate.host.eventBus().post(ContentChangedEvent(content, delegate))

        if (!TextUtils.isEmpty(content)) {
            delegate.document.onContentChanged().invoke("", content)
        }

        // While the draft is locked, edits leave the pending comment untouched.
        if (!delegate.isDraftLocked) {
            delegate.pendingComment().content = content
            delegate.mentionPresenter().saveComment(delegate.pendingComment())
        }
    }

}
