/*
 * Wraps a four-value subscriber so each call puts the holder's current state ahead of the four
 * values. The call is skipped entirely when that state is null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder

internal class HolderSubscriberFour<T1, T2, T3, T4>(
    private val holder: StateHolder<*>,
    private val subscriber: (State2, T1, T2, T3, T4) -> Unit
) : (T1, T2, T3, T4) -> Unit {

    override fun invoke(p1: T1, p2: T2, p3: T3, p4: T4) {
        subscriber(holder.state ?: return, p1, p2, p3, p4)
    }

}
