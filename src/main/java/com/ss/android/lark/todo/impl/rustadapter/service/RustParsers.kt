package com.ss.android.lark.todo.impl.rustadapter.service

import com.ss.android.lark.sdk.SdkSender

/**
 * The parsers of the task-container requests.
 */
object RustParsers {
    /**
     * A parser whose decoded answer can be written to the log in a short form.
     */
    interface LoggableParser : SdkSender.IParser<Any> {
        fun toLogString(response: Any?): String
    }
}
