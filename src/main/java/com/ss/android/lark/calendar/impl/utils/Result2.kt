package com.ss.android.lark.calendar.impl.utils

/**
 * The outcome of an operation: its value, or its error.
 */
sealed class Result2<out V, out E> {
    class Ok<out V>(private val value: V) : Result2<V, Nothing>() {
        fun value(): V = value
    }

    class Err<out E>(private val error: E) : Result2<Nothing, E>() {
        fun error(): E = error
    }
}
