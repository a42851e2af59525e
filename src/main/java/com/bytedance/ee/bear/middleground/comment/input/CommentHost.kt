package com.bytedance.ee.bear.middleground.comment.input

import androidx.fragment.app.FragmentActivity

/** The page that shows the comment panel: its activity and the panel's event bus. */
interface CommentHost {
    fun activity(): FragmentActivity

    fun eventBus(): CommentEventBus
}
