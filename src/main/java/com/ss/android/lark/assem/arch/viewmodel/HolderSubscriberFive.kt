/*
 * Wraps a five-value subscriber so each call first reads the holder's state and passes it ahead of
 * the five values. The call does nothing while that state is null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder

internal class HolderSubscriberFive<T1, T2, T3, T4, T5>(
    private val holder: StateHolder<*>,
    private val subscriber: (State2, T1, T2, T3, T4, T5) -> Unit
) : (T1, T2, T3, T4, T5) -> Unit {

    override fun invoke(p1: T1, p2: T2, p3: T3, p4: T4, p5: T5) {
        subscriber(holder.state ?: return, p1, p2, p3, p4, p5)
    }

}
