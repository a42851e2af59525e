package com.ss.android.vc.mvpBase

/** The immersed state, and whether views update when it is entered or left. */
class ViewEventTriple(private val immersed: Boolean, private val updateWhenEnter: Boolean, private val updateWhenExit: Boolean) : MvpEvent {
    fun isImmersed(): Boolean = immersed

    fun needUpdateWhenEnter(): Boolean = updateWhenEnter

    fun needUpdateWhenExit(): Boolean = updateWhenExit
}
