package com.bytedance.ee.bear.rn

import com.bytedance.ee.log.Logger
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The documents' RN panel, which runs their JavaScript side in React Native. React Native's
 * runtime is not in the program (see stubs/com/facebook/react), so no panel is loaded: a message
 * goes to the log, and a request gets no reply and fails after its timeout.
 */
object PanelWrapper {
    private const val TAG = "PanelWrapper"

    fun sendMessage(json: String) {
        Logger.info(TAG, "no RN panel loaded, message dropped: $json")
    }

    fun request(json: String, timeoutMs: Long): Flowable<String> {
        Logger.info(TAG, "no RN panel loaded, request unanswered: $json")
        return Flowable.timer(timeoutMs, TimeUnit.MILLISECONDS)
            .flatMap { Flowable.error<String>(TimeoutException("no reply in $timeoutMs ms")) }
    }
}
