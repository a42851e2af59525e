/*
 * Collects IME callbacks into four lists by event: cancel, show, destroy and hide. The post
 * methods only append a callback wrapped in an ImeAction with its flag, and clearAll empties all
 * four lists. Nothing here runs or removes single entries, so whatever drains the public lists
 * owns that. The Once-named methods and postCancel store executeOnce = false, and the others keep
 * the default true.
 */
package com.ss.android.lark.keyboard.keyboard2

import java.util.LinkedList

/**
 * IME callback queue controller
 */
class ImeCallbackQueue : IImeWrapper.KeyActionQueue {

    val pendingCancelQueue = LinkedList<ImeAction>()
    val pendingShowQueue = LinkedList<ImeAction>()
    val pendingDestroyQueue = LinkedList<ImeAction>()
    val pendingHideQueue = LinkedList<ImeAction>()

    override fun clearAll() {
        pendingCancelQueue.clear()
        pendingShowQueue.clear()
        pendingDestroyQueue.clear()
        pendingHideQueue.clear()
    }

    override fun postOnce(action: () -> Unit) {
        // Goes into the cancel list with the same flag as postCancel, so once they are queued the
        // two cannot be told apart.
        pendingCancelQueue.add(ImeAction(executeOnce = false, action = action))
    }

    override fun postCancel(action: () -> Unit) {
        pendingCancelQueue.add(ImeAction(executeOnce = false, action = action))
    }

    override fun postShow(action: () -> Unit) {
        pendingShowQueue.add(ImeAction(action = action))
    }

    override fun postDestroy(action: () -> Unit) {
        pendingDestroyQueue.add(ImeAction(action = action))
    }

    override fun postHide(action: () -> Unit) {
        pendingHideQueue.add(ImeAction(action = action))
    }

    override fun postHideOnce(action: () -> Unit) {
        pendingHideQueue.add(ImeAction(executeOnce = false, action = action))
    }

    override fun postDestroyOnce(action: () -> Unit) {
        pendingDestroyQueue.add(ImeAction(executeOnce = false, action = action))
    }

    class ImeAction(
        /**
         * Whether the action can be executed only once.
         */
        val executeOnce: Boolean = true,
        val action: () -> Unit
    ) {}

}
