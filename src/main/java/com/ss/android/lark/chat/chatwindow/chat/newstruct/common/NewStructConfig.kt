package com.ss.android.lark.chat.chatwindow.chat.newstruct.common

import com.ss.android.lark.featuregating.FeatureGatingModule

/** Settings of the chat pin pages. */
object NewStructConfig {
    @JvmField
    val featureFlags = FeatureFlags()

    class FeatureFlags {
        /** Whether pins of the old pin kind are left out of the list. */
        fun needFilterOldPin(): Boolean =
            FeatureGatingModule.getFeatureGatingService().isEnable("im.chat.pin.filter_old_pin")
    }
}
