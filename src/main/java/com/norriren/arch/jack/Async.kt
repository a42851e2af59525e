package com.norriren.arch.jack

/**
 * The state of an asynchronous request held in a screen state: not started, loading, succeeded
 * with a value, or failed with an error. invoke() gives the value, when there is one.
 */
sealed class Async<out T> {
    open operator fun invoke(): T? = null

    /** The value of a success, else null. */
    open fun value(): T? = invoke()
}

object Uninitialized : Async<Nothing>()

class Loading<out T> : Async<T>()

class Success<out T>(private val data: T) : Async<T>() {
    override operator fun invoke(): T = data

    override fun value(): T = data

    override fun equals(other: Any?): Boolean = other is Success<*> && other.data == data

    override fun hashCode(): Int = data?.hashCode() ?: 0

    override fun toString(): String = "Success(value=$data)"
}

class Fail<out T>(val error: Throwable) : Async<T>() {
    override fun equals(other: Any?): Boolean = other is Fail<*> && other.error == error

    override fun hashCode(): Int = error.hashCode()

    override fun toString(): String = "Fail(error=$error)"
}
