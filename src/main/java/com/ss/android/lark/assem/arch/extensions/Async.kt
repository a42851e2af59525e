package com.ss.android.lark.assem.arch.extensions

/**
 * The state of an asynchronous request held in a state: loading, succeeded with a value, or
 * failed with an error.
 */
sealed class Async<out T> {
    /** The value of a success, else null. */
    open fun value(): T? = null
}

class Loading<out T> : Async<T>() {
    override fun equals(other: Any?): Boolean = other is Loading<*>

    override fun hashCode(): Int = Loading::class.hashCode()

    override fun toString(): String = "Loading"
}

data class Success<out T>(val value: T) : Async<T>() {
    override fun value(): T = value
}

data class Failure<out T>(val error: Throwable) : Async<T>()
