package com.bytedance.ee.bear.more.protocol3.extension

/** A piece that a provider adds to its panel: the header text it shows on top, if any. */
open class MoreExtension {
    open fun headerText(): CharSequence? = null
}

/** What a menu registers as its behaviour. */
interface MoreExtensionTarget

/** The panel's info header: the title of what the panel is for. */
open class MoreInfoBehavior(private val title: CharSequence?) : MoreExtension(), MoreExtensionTarget {
    override fun headerText(): CharSequence? = title
}
