/*
 * Opens the mention picker for the given text and, once a name is chosen, puts the mention into
 * the edit text. In loading mode it raises a loading flag guarded by a 2000 ms timeout, replaces
 * rather than inserts the mention, and clears both the flag and the timeout on either picker
 * callback.
 */
package com.bytedance.ee.bear.middleground.comment.input

import com.bytedance.ee.bear.widget.AtEditText
import com.bytedance.ee.util.ui.UiHandler

/**
 * Description: Try insert mention to text.
 */
internal class MentionInsertRunnable(private val delegate: CommentInputDelegate,
                                     private val content: String) : Runnable {
    override fun run() {
        if (delegate.isLoadingMention) {
            delegate.loading = true
            // Removing first keeps a single pending timeout when the runnable runs repeatedly.
            UiHandler.removeCallbacks(delegate.loadingTimeoutRunnable)
            UiHandler.postDelayed(delegate.loadingTimeoutRunnable, 2000)
        }
        delegate.mentionPresenter().showMentionPicker(
            content,
            { name, mentionTitleResult ->
                if (delegate.isAttached) {
                    if (delegate.isLoadingMention) {
                        delegate.mentionPresenter().replaceMention(content, name, mentionTitleResult, delegate.atEditText as AtEditText)
                    } else {
                        delegate.mentionPresenter().insertMention(content, name, mentionTitleResult, delegate.atEditText as AtEditText)
                    }
                }
                // Runs even when the delegate is detached, so loading mode is cleared even if no
                // mention was placed.
                if (delegate.isLoadingMention) {
                    UiHandler.removeCallbacks(delegate.loadingTimeoutRunnable)
                    delegate.loading = false
                }
            },
            {
                if (delegate.isLoadingMention) {
                    UiHandler.removeCallbacks(delegate.loadingTimeoutRunnable)
                    delegate.loading = false
                }
            }
        )
    }

}
