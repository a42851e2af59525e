package com.ss.android.lark.widget.light

/**
 * How a span of a message's text is rendered: the message it belongs to, and whether data it lacks
 * may be fetched (skipFetch leaves it to what is at hand).
 */
class SpanParams(val messageId: String?, private val skipFetch: Boolean = false) {
    fun shouldSkipFetch(): Boolean = skipFetch
}
