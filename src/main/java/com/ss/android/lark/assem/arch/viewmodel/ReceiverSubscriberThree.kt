/*
 * Wraps a three-value subscriber and puts receiver, or holder.holder.state when receiver is null,
 * ahead of the values. Nothing runs when both are null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2

internal class ReceiverSubscriberThree<T1, T2, T3>(
    private val holder: ViewModelHolder<*>,
    private val subscriber: (State2, T1, T2, T3) -> Unit
) : (T1, T2, T3) -> Unit {

    override fun invoke(p1: T1, p2: T2, p3: T3) {
        subscriber(holder.receiver ?: holder.holder.state ?: return, p1, p2, p3)
    }

}
