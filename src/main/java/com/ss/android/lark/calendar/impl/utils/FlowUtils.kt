package com.ss.android.lark.calendar.impl.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects a flow in a scope: each value goes to [block] until the scope ends.
 */
object FlowUtils {
    fun <T> collectIn(flow: Flow<T>, scope: CoroutineScope, block: suspend (T) -> Unit): Job =
        scope.launch { flow.collect { block(it) } }
}

fun <T> Flow<T>.collectIn(scope: CoroutineScope, block: suspend (T) -> Unit): Job =
    FlowUtils.collectIn(this, scope, block)
