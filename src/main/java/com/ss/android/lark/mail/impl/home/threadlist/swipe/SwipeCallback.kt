package com.ss.android.lark.mail.impl.home.threadlist.swipe

import android.widget.RelativeLayout
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.home.threadlist.listitem.ThreadListItemHolder
import com.ss.android.lark.mail.impl.widget.advrecyclerview.swipeable.action.SwipeResultAction

/**
 * Decides how thread rows swipe: which ways a row may go, what shows under it while it moves, and
 * what happens when it is let go.
 */
interface SwipeCallback {
    /** The ways the row may swipe: {@link #REACTION_LEFT} and/or {@link #REACTION_RIGHT}, or 0. */
    fun getSwipeReactionType(holder: ThreadListItemHolder, mailThread: MailThread): Int

    /** The row moved left by swipeDistance (negative); containerView is under it. */
    fun swipeLeft(holder: ThreadListItemHolder, mailThread: MailThread, containerView: RelativeLayout,
                  isReachThreshold: Boolean, swipeDistance: Float): Float

    /** The row moved right by swipeDistance; containerView is under it. */
    fun swipeRight(holder: ThreadListItemHolder, mailThread: MailThread, containerView: RelativeLayout,
                   isReachThreshold: Boolean, swipeDistance: Float): Float

    /** What to do with the row let go; result is {@link #RESULT_LEFT} or {@link #RESULT_RIGHT}. */
    fun getSwipeItemActionOnFinish(holder: ThreadListItemHolder, position: Int, result: Int): SwipeResultAction?

    companion object {
        const val REACTION_LEFT = 2
        const val REACTION_RIGHT = 0x2000
        const val RESULT_LEFT = 2
        const val RESULT_RIGHT = 4
    }
}
