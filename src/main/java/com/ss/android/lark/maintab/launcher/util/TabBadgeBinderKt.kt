/*
 * Routes a tab's badge status onto a main or navigation tab bar view through their shared
 * TabBadgeTarget interface. The status's style chooses a count, dot, icon or hidden badge.
 */
package com.ss.android.lark.maintab.launcher.util

import com.ss.android.lark.maintab.TabBadgeStyle
import com.ss.android.lark.maintab.export.TabBadgeTarget
import com.ss.android.lark.maintab.export.view.MainTabBarView
import com.ss.android.lark.maintab.export.view.NavTabBarView
import com.ss.android.lark.maintab.view.bar.TabItemController.TabBadgeStatus

/**
 * description: TabBadgeBinder
 */

fun MainTabBarView.applyMainTabBadge(badgeStatus: TabBadgeStatus) {
    applyBadgeToTarget(this, badgeStatus)
}

fun NavTabBarView.applyNavTabBadge(badgeStatus: TabBadgeStatus) {
    applyBadgeToTarget(this, badgeStatus)
}

/**
 * Both public extensions delegate here, so each style maps to exactly one target call.
 */
private fun applyBadgeToTarget(target: TabBadgeTarget, badgeStatus: TabBadgeStatus) {
    when (badgeStatus.badgeStyle()) {
        TabBadgeStyle.TAB_BADGE_STYLE_COUNT -> {
            // The count is passed with its maximum and tone; how a count above the maximum is
            // drawn is up to the target.
            target.showCountBadge(badgeStatus.count(), badgeStatus.maxCount(), badgeStatus.badgeTone())
        }
        TabBadgeStyle.TAB_BADGE_STYLE_RED_DOT -> {
            target.showDotBadge(badgeStatus.badgeTone())
        }
        TabBadgeStyle.TAB_BADGE_STYLE_ICON -> {
            // An icon style without an icon resource hides the badge instead of showing nothing in
            // its place.
            badgeStatus.iconRes()?.let {
                target.showIconBadge(it)
            } ?: run {
                target.hideBadge()
            }
        }
        TabBadgeStyle.TAB_BADGE_STYLE_HIDE -> {
            target.hideBadge()
        }
    }
}
