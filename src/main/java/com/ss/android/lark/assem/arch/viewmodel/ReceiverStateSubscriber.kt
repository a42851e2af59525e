/*
 * Prefixes each ViewState with the receiver, or with holder.holder.state when receiver is null.
 * The update is skipped when both are null.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2

internal class ReceiverStateSubscriber(
    private val holder: ViewModelHolder<*>,
    private val subscriber: (State2, ViewState) -> Unit
) : (ViewState) -> Unit {

    override fun invoke(p1: ViewState) {
        subscriber(holder.receiver ?: holder.holder.state ?: return, p1)
    }

}
