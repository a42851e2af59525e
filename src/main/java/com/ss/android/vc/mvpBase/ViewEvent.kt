package com.ss.android.vc.mvpBase

/** The host's immersion change: whether the host is immersed. */
class ViewEvent(private val immersed: Boolean, @JvmField val value: Boolean) : MvpEvent {
    fun isImmersed(): Boolean = immersed
}
