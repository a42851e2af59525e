package com.ss.android.lark.maintab.export

import android.content.Context
import com.ss.android.lark.maintab.export.view.MainTabBarView
import com.ss.android.lark.maintab.export.view.NavTabBarView

/**
 * How a tab looks: its name, its icon (a local icon tinted with a colour, or the server's picture
 * with a placeholder), its badge, and views of its own for the bar or the panel.
 */
interface TabIconConfig {
    /** The name shown when the server gives none; null for no name. */
    fun nameResId(): Int? = null

    /** The local icon, used when [useRemoteIcon] is false. */
    fun iconRes(): Int

    fun iconColorRes(): Int

    /** Shown while the server's picture loads, and when it fails; null for a transparent one. */
    fun placeholderIconRes(): Int? = null

    /** Whether the icon is the server's picture (true) or the local [iconRes]. */
    fun useRemoteIcon(): Boolean = true

    /** Makes the badge that feeds the tab's counts and dots; null when the tab has no badge. */
    fun badgeFactory(): TabBadgeFactory? = null

    /** Makes a bar view of the tab's own (the second argument: whether it sits in the main bar). */
    fun mainTabViewCreator(): ((Context, Boolean) -> MainTabBarView?)? = null

    /** Makes a panel view of the tab's own. */
    fun navTabViewCreator(): ((Context) -> NavTabBarView?)? = null
}
