package com.ss.android.lark.passport.infra.task

import kotlinx.coroutines.CoroutineScope

/**
 * One step of a passport flow: turns its input into its output (it may suspend), or fails. Steps
 * chain into flows (TaskBuilder.chain); a failure ends the flow.
 */
interface Task<I, O> {
    val name: String

    suspend fun execute(scope: CoroutineScope, input: I): Result<O>
}

/** What a step's body sees of its step: the step's name, which is its log tag. */
class ListTaskFactory(val name: String) {
    val logTag: String
        get() = name

    val tag: String
        get() = name

    fun tag(): String = name
}
