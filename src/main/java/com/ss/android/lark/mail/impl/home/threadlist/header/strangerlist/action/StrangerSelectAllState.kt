package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.action

import com.bytedance.lark.pb.email.client.v1.MailGetLongRunningTaskResponse
import com.norriren.arch.jack.JackState
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.Action

/** The state of a change of all strangers. */
enum class Status {
    UNINITIALIZED,
    RUNNING,
    SUCCESS,
    FAIL,
    RequestError
}

/**
 * A change of all strangers (allow all, reject all, or turning the stranger inbox off): its
 * session, the server's latest progress, its state, how to retry it, when it started, and whether
 * the mail tab is shown.
 */
data class StrangerSelectAllState(
    val sessionId: String?,
    val response: MailGetLongRunningTaskResponse?,
    val status: Status,
    val retryTask: Runnable?,
    val action: Action,
    val startTime: Long,
    val tabVisible: Boolean
) : JackState {
    /** The server's progress in percent. */
    val progress: Int
        get() = response?.progress ?: 0

    val statusInfo: String
        get() = "status=$status, sessionId=$sessionId, action=$action, progress=$progress"
}
