/*
 * Function1<T1, Unit> is the same type as (T1) -> Unit, so this prefixes the holder's state and
 * skips the call when it is null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder

internal class HolderSubscriberOneAlt<T1>(
    private val holder: StateHolder<*>,
    private val subscriber: (State2, T1) -> Unit
) : Function1<T1, Unit> {

    override fun invoke(p1: T1) {
        subscriber(holder.state ?: return, p1)
    }

}
