package com.ss.android.lark.keyboard.keyboard2

import java.util.LinkedList

class PendingActionQueue {

    private val queue = LinkedList<PendingAction>()

    /**
     * Returns the live list, not a copy, so runActions edits it in place.
     */
    val actions get() = queue

    fun clear() {
        queue.clear()
    }

    class PendingAction(executeOnce: Boolean = false, action: () -> Unit) {

        /**
         * If true, this action is removed after it has run.
         */
        var executeOnce = executeOnce
            private set

        var action: () -> Unit = action
            private set

    }

}
