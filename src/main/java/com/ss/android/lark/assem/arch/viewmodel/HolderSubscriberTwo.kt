/*
 * Wraps a two-value subscriber so each call puts the holder's current state ahead of both values.
 * The call does nothing while the state is null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder

internal class HolderSubscriberTwo<T1, T2>(
    private val holder: StateHolder<*>,
    private val subscriber: (State2, T1, T2) -> Unit
) : (T1, T2) -> Unit {

    override fun invoke(p1: T1, p2: T2) {
        subscriber(holder.state ?: return, p1, p2)
    }

}
