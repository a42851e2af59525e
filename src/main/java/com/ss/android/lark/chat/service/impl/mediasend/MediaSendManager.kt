/*
 * Holds the upload Future of each media message by its id, in one shared instance. The map is
 * concurrent, so any thread may call in. A second add for the same id replaces the first, and
 * cancel cancels the upload with interruption.
 */
package com.ss.android.lark.chat.service.impl.mediasend

import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/** The media messages being sent (their uploads), by message id; cancel stops one. */
class MediaSendManager private constructor() {
    companion object {
        private val INSTANCE = MediaSendManager()

        @JvmStatic
        fun getInstance(): MediaSendManager = INSTANCE
    }

    private val sending = ConcurrentHashMap<String, Future<*>>()

    fun add(messageId: String, upload: Future<*>) {
        sending[messageId] = upload
    }

    fun remove(messageId: String) {
        sending.remove(messageId)
    }

    fun cancel(messageId: String) {
        // The entry is removed before cancelling, so a second cancel of the same id, or a cancel
        // of an unknown id, does nothing.
        val upload = sending.remove(messageId) ?: return
        Log.i("MediaSendManager", "cancel sending $messageId")
        upload.cancel(true)
    }
}
