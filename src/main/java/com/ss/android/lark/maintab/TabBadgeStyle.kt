package com.ss.android.lark.maintab

/** How a tab shows its badge: a count, a red dot, an icon, or nothing. */
enum class TabBadgeStyle {
    TAB_BADGE_STYLE_COUNT,
    TAB_BADGE_STYLE_RED_DOT,
    TAB_BADGE_STYLE_ICON,
    TAB_BADGE_STYLE_HIDE
}
