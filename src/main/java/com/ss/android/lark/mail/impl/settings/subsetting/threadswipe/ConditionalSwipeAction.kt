package com.ss.android.lark.mail.impl.settings.subsetting.threadswipe

/**
 * A swipe action whose row may stay in the list afterwards, depending on the thread and label.
 */
abstract class ConditionalSwipeAction : SwipeAction() {
    /** Whether the thread stays in the current list after the action, so its row stays too. */
    abstract fun canRemove(): Boolean
}
