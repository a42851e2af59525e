/*
 * Wraps a one-value subscriber and puts receiver, or holder.holder.state when receiver is null,
 * first. The call is skipped when both are null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2

internal class ReceiverSubscriberOne<T1>(
    private val holder: ViewModelHolder<*>,
    private val subscriber: (State2, T1) -> Unit
) : (T1) -> Unit {

    override fun invoke(p1: T1) {
        subscriber(holder.receiver ?: holder.holder.state ?: return, p1)
    }

}
