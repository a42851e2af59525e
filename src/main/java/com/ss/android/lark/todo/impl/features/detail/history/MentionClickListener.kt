/*
 * Opens the mentioned user's profile through the messenger dependency when a mention in history
 * text is tapped.
 */
package com.ss.android.lark.todo.impl.features.detail.history

import android.view.View
import com.ss.android.lark.todo.dependency.TodoDependencyHolder
import com.ss.android.lark.widget.linked_emojicon.widget.LinkEmojiTextView

/**
 * At 人点击监听
 */
internal class MentionClickListener : LinkEmojiTextView.OnMentionClickListener {

    override fun onLongClick(view: View?, text: String?, userId: String?): Boolean {
        // Returning false leaves long presses on mentions unconsumed.
        return false
    }

    override fun onClick(view: View, text: String?, userId: String) {
        // Only the user id is used, and the mention text is ignored.
        TodoDependencyHolder.instance().messengerModuleDependency().openProfile(view.context, userId)
    }
}
