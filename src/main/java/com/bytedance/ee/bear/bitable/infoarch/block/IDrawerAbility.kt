package com.bytedance.ee.bear.bitable.infoarch.block

/** What the bitable page's drawer tells of the user's flings on it. */
interface IDrawerAbility {
    fun setOnFlingListener(listener: OnFlingListener?)

    enum class EFlingDirection {
        LEFT, RIGHT, UP, DOWN
    }

    interface OnFlingListener {
        fun onFling(flingDirection: EFlingDirection)
    }
}
