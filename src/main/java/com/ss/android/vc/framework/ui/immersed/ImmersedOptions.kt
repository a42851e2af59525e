package com.ss.android.vc.framework.ui.immersed

/** The views of the meeting page that take part in immersion. */
enum class ImmersedOptions : ImmersedOption {
    FLOAT_VIEW, TOP_BAR, BOTTOM_BAR
}
