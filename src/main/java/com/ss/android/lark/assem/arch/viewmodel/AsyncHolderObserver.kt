/*
 * Routes each Async value to the optional callback for its kind and passes the holder's current
 * State2 first. Loading goes to onLoading, Failure goes to onError with its error, and Success
 * goes to onSuccess with its value.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder
import com.ss.android.lark.assem.arch.extensions.Async
import com.ss.android.lark.assem.arch.extensions.Failure
import com.ss.android.lark.assem.arch.extensions.Loading
import com.ss.android.lark.assem.arch.extensions.Success

internal class AsyncHolderObserver(
    private val holder: StateHolder<*>,
    private val onLoading: ((State2) -> Unit)?,
    private val onError: ((State2, Any?) -> Unit)?,
    private val onSuccess: ((State2, Any?) -> Unit)?
) : (Async<*>) -> Unit {

    override fun invoke(async: Async<*>) {
        // While the holder has no state, no callback runs and this update is dropped.
        val state = holder.state ?: return
        when (async) {
            is Loading -> onLoading?.invoke(state)
            is Failure -> onError?.invoke(state, async.error)
            is Success -> onSuccess?.invoke(state, async.value)
        }
    }

}
