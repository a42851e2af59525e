package com.ss.android.lark.widget.photopicker.animation

/** What the photo picker's pages share. */
object BaseData {
    /** How the preview opens and closes. */
    enum class AnimationType(val value: Int) {
        TRANSLATE_ANIMATION(0),
        SCALE_ANIMATION(1)
    }
}
