package com.ss.android.vc.framework.ui.immersed

/** How a view moves while the page is immersed, and whether it lets the page immerse. */
fun interface ImmersedTransformer {
    fun transform(value: Float): Float

    fun canImmerse(ia: ImmersedOption): Boolean = true
}
