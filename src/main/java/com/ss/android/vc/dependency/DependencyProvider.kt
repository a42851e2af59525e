package com.ss.android.vc.dependency

/** The host's dependencies that one lobby page reads. */
interface DependencyProvider {
    fun shouldUseShadowActivity(): Boolean

    fun onEnterFloatingWindow()
}
