package com.ss.android.lark.maintab.export

/** How strongly a badge stands out: red (strong) or grey (weak, for muted counts). */
enum class TabBadgeTone {
    STRONG,
    WEAK
}

/** Something that shows a tab's badge: a count, a dot, an icon, or none. */
interface TabBadgeTarget {
    /** Shows [count]; counts above [maxCount] show as "[maxCount]+". */
    fun showCountBadge(count: Int, maxCount: Int, tone: TabBadgeTone)

    fun showDotBadge(tone: TabBadgeTone)

    fun showIconBadge(iconRes: Int)

    fun hideBadge()
}

/** A tab's source of badges: it is given the tab's target and updates it while attached. */
interface TabBadge {
    fun attach(target: TabBadgeTarget)

    fun detach() {}

    fun onSelectedChanged(selected: Boolean) {}

    fun onResume() {}

    fun onPause() {}
}

/** Makes the badge of a tab's app. */
fun interface TabBadgeFactory {
    fun create(appInfo: TabAppInfo): TabBadge?
}
