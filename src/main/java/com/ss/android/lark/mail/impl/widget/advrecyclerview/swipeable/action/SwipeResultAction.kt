package com.ss.android.lark.mail.impl.widget.advrecyclerview.swipeable.action

/**
 * What a swiped row does when the finger is lifted: its result type says where the row goes;
 * onPerform runs at once and onSlideAnimationEnd when the row has got there.
 */
open class SwipeResultAction(val resultActionType: Int) {
    open fun onPerform() {
    }

    open fun onSlideAnimationEnd() {
    }

    /** Runs the action: performs it, then ends the slide. */
    fun perform() {
        onPerform()
        onSlideAnimationEnd()
    }

    companion object {
        /** The row goes back to where it was. */
        const val RESULT_ACTION_DEFAULT = 0
        /** The row slides out and leaves the list. */
        const val RESULT_ACTION_REMOVE_ITEM = 1
        /** The row stays open at its left limit, showing its actions. */
        const val RESULT_ACTION_LEFT_MAX = 2
        /** The row stays open at its right limit, showing its actions. */
        const val RESULT_ACTION_RIGHT_MAX = 3
    }
}

/** The row goes back to where it was. */
open class SwipeResultActionMoveToOrigin : SwipeResultAction(RESULT_ACTION_DEFAULT)

/** The row stays swiped left at its limit. */
open class SwipeResultActionLeftMax : SwipeResultAction(RESULT_ACTION_LEFT_MAX)

/** The row stays swiped right at its limit. */
open class SwipeResultActionRightMax : SwipeResultAction(RESULT_ACTION_RIGHT_MAX)
