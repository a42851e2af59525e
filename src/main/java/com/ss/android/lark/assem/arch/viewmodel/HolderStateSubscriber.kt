/*
 * Turns a (State2, ViewState) subscriber into a ViewState listener by putting the holder's current
 * state first, and ignores updates while that state is null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder

internal class HolderStateSubscriber(
    private val holder: StateHolder<*>,
    private val subscriber: (State2, ViewState) -> Unit
) : (ViewState) -> Unit {

    override fun invoke(p1: ViewState) {
        subscriber(holder.state ?: return, p1)
    }

}
