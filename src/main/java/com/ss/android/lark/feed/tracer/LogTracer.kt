/*
 * Logs how long the request and the processing of one feed load take, each measured from its start
 * call to its end call, and tags both with a random context id fixed for the tracer's life.
 */
package com.ss.android.lark.feed.tracer

import com.ss.android.lark.log.Log
import java.util.UUID

/** Times one feed load, request and processing apart, under a context id that the request carries. */
class LogTracer(private val name: String) {
    private val contextId = UUID.randomUUID().toString()
    private var requestStart = 0L
    private var processStart = 0L

    fun contextId(): String = contextId

    fun startRequest() {
        requestStart = System.currentTimeMillis()
    }

    /**
     * Needs startRequest first; otherwise requestStart is still 0 and the logged span is the whole
     * epoch time.
     */
    fun endRequest() {
        Log.i(TAG, "$name request ${System.currentTimeMillis() - requestStart}ms, contextId=$contextId")
    }

    fun startProcess() {
        processStart = System.currentTimeMillis()
    }

    fun endProcess() {
        Log.i(TAG, "$name process ${System.currentTimeMillis() - processStart}ms, contextId=$contextId")
    }

    companion object {
        private const val TAG = "FeedLogTracer"
    }
}
