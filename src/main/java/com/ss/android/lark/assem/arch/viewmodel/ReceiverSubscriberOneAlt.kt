/*
 * Function1<T1, Unit> equals (T1) -> Unit, so this puts receiver or the fallback holder state
 * first and skips the call when both are null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2

internal class ReceiverSubscriberOneAlt<T1>(
    private val holder: ViewModelHolder<*>,
    private val subscriber: (State2, T1) -> Unit
) : Function1<T1, Unit> {

    override fun invoke(p1: T1) {
        subscriber(holder.receiver ?: holder.holder.state ?: return, p1)
    }

}
