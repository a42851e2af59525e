package com.ss.android.vc.mvpBase

/** A part of the meeting page changed its height. */
class SubTitleHeightEvent(@JvmField val type: Type, @JvmField val height: Int) : MvpEvent {
    enum class Type {
        Subtitle
    }
}
