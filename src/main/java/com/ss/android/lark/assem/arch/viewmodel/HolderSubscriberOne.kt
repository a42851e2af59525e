/*
 * Wraps a one-value subscriber so each call puts the holder's current state before the value. The
 * call does nothing while the state is null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder

internal class HolderSubscriberOne<T1>(
    private val holder: StateHolder<*>,
    private val subscriber: (State2, T1) -> Unit
) : (T1) -> Unit {

    override fun invoke(p1: T1) {
        subscriber(holder.state ?: return, p1)
    }

}
