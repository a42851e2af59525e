/*
 * Wraps a two-value subscriber and puts receiver, or holder.holder.state as a fallback, before
 * both values. The call is skipped when both are null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2

internal class ReceiverSubscriberTwo<T1, T2>(
    private val holder: ViewModelHolder<*>,
    private val subscriber: (State2, T1, T2) -> Unit
) : (T1, T2) -> Unit {

    override fun invoke(p1: T1, p2: T2) {
        subscriber(holder.receiver ?: holder.holder.state ?: return, p1, p2)
    }

}
