package com.bytedance.lark.express

/** What the expression engine needs from its host: logging and running small tasks later. */
interface ExprCallback {
    fun log(tag: String, msg: String?, throwable: Throwable?)

    fun removeTask(task: () -> Unit)

    fun postTask(task: () -> Unit)

    /** Runs a bookkeeping task (e.g. a cache write) later. */
    fun enqueue(task: () -> Unit) = postTask(task)

    /** Runs a logging task later. */
    fun post(task: () -> Unit) = postTask(task)
}
