package com.ss.android.lark.media

/** Told how a scene's lock of the media hardware went, and when another scene interrupts it. */
interface MediaResourceListener {
    fun onApplyError(error: MediaMutex.LockError)

    fun onApplySuccess()

    fun mediaResourceWasInterrupted(byScene: Scene, type: MediaType, interruptMsg: String?)

    fun mediaResourceInterruptionEnd(fromScene: Scene, type: MediaType)
}
