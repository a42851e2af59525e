package com.ss.android.vc.framework.ui.immersed

/** The stubs whose heights push the page's floating views down. */
enum class StubType {
    Toast, Banner
}
