package com.ss.android.lark.assem.arch.state

/** Holds a view component's state; null until it has one. */
interface StateHolder<S : State2> {
    val state: S?
}
