package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.state.State2
import com.ss.android.lark.assem.arch.state.StateHolder

/**
 * Pairs a state holder with an optional receiver that subscribers prefer.
 */
interface ViewModelHolder<RECEIVER : State2> {

    val holder: StateHolder<RECEIVER>

    /**
     * When null, subscribers fall back to the state of [holder].
     */
    val receiver: RECEIVER?
}
