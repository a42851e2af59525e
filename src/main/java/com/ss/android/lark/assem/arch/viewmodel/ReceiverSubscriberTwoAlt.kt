/*
 * Function2<T1, T2, Unit> equals (T1, T2) -> Unit, so this puts receiver or the fallback holder
 * state first and skips the call when both are null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2

internal class ReceiverSubscriberTwoAlt<T1, T2>(
    private val holder: ViewModelHolder<*>,
    private val subscriber: (State2, T1, T2) -> Unit
) : Function2<T1, T2, Unit> {

    override fun invoke(p1: T1, p2: T2) {
        subscriber(holder.receiver ?: holder.holder.state ?: return, p1, p2)
    }

}
