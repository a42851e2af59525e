package com.ss.android.vc.framework.ui.immersed

/** Where an immersed view is laid. */
enum class ImmersedConstants {
    DEFAULT
}
