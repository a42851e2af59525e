package com.ss.android.lark.storage.monitor

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The open monitoring sessions, each under the key that [startSession] returns. */
class SessionManager<T : SessionManager.SessionBase> {
    private val sessions = ConcurrentHashMap<String, T>()
    private val nextId = AtomicLong()

    /** A session that measures one operation. */
    abstract class SessionBase {
        abstract fun getSessionType(): String
    }

    fun startSession(session: T): String {
        val key = "${session.getSessionType()}-${nextId.incrementAndGet()}"
        sessions[key] = session
        return key
    }

    /** Ends the session of the key, handing it to [onEnd]; an unknown key does nothing. */
    fun endSession(key: String, onEnd: (T) -> Unit) {
        sessions.remove(key)?.let(onEnd)
    }
}
