package com.ss.android.vc.framework.ui.immersed

/** A view of the page that lays itself out for immersion. */
interface ImmersedHost {
    fun onImmersedChanged() {
    }

    fun getBlockArea(): IntArray? = null

    fun onLayoutImmersed(composer: ImmersedComposer) {
    }

    fun onLayoutNonImmersed() {
    }

    fun bindEvents() {
    }

    fun setImmersedComposer(immersedComposer: ImmersedComposer) {
    }
}
