package com.ss.android.lark.myai.export

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Between an opener and the My AI chat-mode page it opened: whether the page is attached, closing it, its exit. */
interface MyAIChatModeControl {
    fun attachState(): AttachState

    /** true asks the page to close after the user confirms; false closes it at once. */
    fun closeRequests(): Flow<Boolean>

    /** The page emits here when it has exited. */
    fun exitEvents(): MutableSharedFlow<Int>

    /** Whether a page is attached to the control. */
    class AttachState {
        @Volatile
        var attached = false
            private set

        /** Sets whether a page is attached. */
        fun updateAttached(attached: Boolean) {
            this.attached = attached
        }
    }
}
