package com.norriren.component.ui.avatar.v2

import com.norriren.component.ui.avatar.AvatarModel

/** An avatar drawn from a drawable resource. */
class AvatarData private constructor(val resId: Int) : AvatarModel {
    class Builder {
        private var resId = 0

        fun setResId(resId: Int) = apply { this.resId = resId }

        fun build() = AvatarData(resId)
    }
}
