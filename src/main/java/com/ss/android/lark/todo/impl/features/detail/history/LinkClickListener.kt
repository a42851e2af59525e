/*
 * Opens a tapped URL in history text through the browser dependency, using the clicked view's
 * context.
 */
package com.ss.android.lark.todo.impl.features.detail.history

import android.view.View
import com.ss.android.lark.todo.dependency.TodoDependencyHolder
import com.ss.android.lark.widget.linked_emojicon.widget.LinkEmojiTextView

/**
 * 链接点击监听
 */
internal class LinkClickListener : LinkEmojiTextView.OnUrlClickListener {
    override fun onLongClick(view: View, text: String): Boolean {
        // Returning false leaves long presses unconsumed.
        return false
    }

    override fun onClick(view: View, text: String) {
        TodoDependencyHolder.instance().browserDependency().openUrl(view.context, text)
    }
}
