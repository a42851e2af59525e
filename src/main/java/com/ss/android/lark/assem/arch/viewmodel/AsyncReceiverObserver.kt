/*
 * Routes each Async value to the optional callback for its kind. It works like the holder-based
 * observer but reads the state through a ViewModelHolder.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.extensions.Async
import com.ss.android.lark.assem.arch.extensions.Failure
import com.ss.android.lark.assem.arch.extensions.Loading
import com.ss.android.lark.assem.arch.extensions.Success

internal class AsyncReceiverObserver(
    private val holder: ViewModelHolder<*>,
    private val onLoading: ((State2) -> Unit)?,
    private val onError: ((State2, Any?) -> Unit)?,
    private val onSuccess: ((State2, Any?) -> Unit)?
) : (Async<*>) -> Unit {

    override fun invoke(async: Async<*>) {
        // Uses receiver when it is set and otherwise falls back to holder.holder.state. If both
        // are null the dispatch is skipped, and a null callback makes that kind a no-op.
        val state = holder.receiver ?: holder.holder.state ?: return
        when (async) {
            is Loading -> onLoading?.invoke(state)
            is Failure -> onError?.invoke(state, async.error)
            is Success -> onSuccess?.invoke(state, async.value)
        }
    }

}
