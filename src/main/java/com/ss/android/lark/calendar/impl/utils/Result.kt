package com.ss.android.lark.calendar.impl.utils

/**
 * The outcome of an operation: its value, or its error.
 */
sealed class Result<out V, out E> {
    class Ok<out V>(val value: V) : Result<V, Nothing>() {
        val data: V get() = value
    }

    class Err<out E>(val error: E) : Result<Nothing, E>()
}
