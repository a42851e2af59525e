package com.bytedance.ee.bear.more.protocol3.checker

/** A condition of a menu item; a failed one's tooltip (a string resource, 0 for none) tells why. */
abstract class MoreChecker {
    var tooltip: Int = 0
        private set

    abstract fun check(): Boolean

    fun withTooltip(tooltipRes: Int): MoreChecker = apply { tooltip = tooltipRes }
}

/** Holds while the item's target is available. */
class AvailableChecker(private val available: Boolean) : MoreChecker() {
    override fun check() = available
}

/** The condition every item has: always holds. */
class DefaultChecker : MoreChecker() {
    override fun check() = true
}
