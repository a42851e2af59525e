package com.ss.android.lark.maintab.view.bar

import android.content.Context
import com.ss.android.lark.maintab.TabBadgeStyle
import com.ss.android.lark.maintab.export.TabBadge
import com.ss.android.lark.maintab.export.TabBadgeTarget
import com.ss.android.lark.maintab.export.TabBadgeTone
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.export.view.TabBarView
import com.ss.android.lark.maintab.launcher.badge.TabBadgeManager
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext
import java.lang.ref.WeakReference

/**
 * One tab's badge: the tab's badge source shows its counts and dots here, and they go to the tab's
 * views through the badge manager. Also tells the source whether the tab is selected and shown.
 */
class TabItemController(val key: String) : TabBadgeTarget {

    /** What a tab's badge shows. */
    interface TabBadgeStatus {
        fun badgeStyle(): TabBadgeStyle
        fun count(): Int
        fun maxCount(): Int
        fun badgeTone(): TabBadgeTone
        fun iconRes(): Int?
    }

    /** A badge, as the badge manager hands it to the tab's views. */
    data class BadgeStatus(
        val style: TabBadgeStyle,
        val countValue: Int = 0,
        val maxCountValue: Int = 99,
        val tone: TabBadgeTone = TabBadgeTone.STRONG,
        val icon: Int? = null
    ) : TabBadgeStatus {
        override fun badgeStyle() = style
        override fun count() = countValue
        override fun maxCount() = maxCountValue
        override fun badgeTone() = tone
        override fun iconRes() = icon
    }

    /** The bar view that the tab's badge was last laid out in. */
    class BadgeHolder {
        var view: WeakReference<out TabBarView>? = null
            private set

        fun attachView(view: WeakReference<out TabBarView>) {
            this.view = view
        }
    }

    private var badge: TabBadge? = null
    private var badgeHolder: BadgeHolder? = null
    var site: TabSite = TabSite.OTHER
        private set
    var selected = false
        private set

    private val badgeManager: TabBadgeManager?
        get() = try {
            DependencyLocator.get(LarkContext.getApplication(), TabBadgeManager::class.java)
        } catch (e: RuntimeException) {
            null
        }

    fun init(context: Context, badge: TabBadge?, site: TabSite) {
        this.site = site
        this.badge = badge
        badgeHolder = BadgeHolder()
        badge?.attach(this)
    }

    fun badgeHolder(): BadgeHolder? = badgeHolder

    fun updateSite(site: TabSite) {
        this.site = site
    }

    fun onSelectedChanged(selected: Boolean) {
        this.selected = selected
        badge?.onSelectedChanged(selected)
    }

    fun onResume() {
        badge?.onResume()
    }

    fun onPause() {
        badge?.onPause()
    }

    /** Forgets the selection; the badge source stays attached. */
    fun reset() {
        selected = false
    }

    fun release() {
        badge?.detach()
        badge = null
        badgeHolder = null
    }

    override fun showCountBadge(count: Int, maxCount: Int, tone: TabBadgeTone) {
        badgeManager?.updateBadge(
            key,
            if (count > 0) BadgeStatus(TabBadgeStyle.TAB_BADGE_STYLE_COUNT, count, maxCount, tone)
            else BadgeStatus(TabBadgeStyle.TAB_BADGE_STYLE_HIDE)
        )
    }

    override fun showDotBadge(tone: TabBadgeTone) {
        badgeManager?.updateBadge(key, BadgeStatus(TabBadgeStyle.TAB_BADGE_STYLE_RED_DOT, tone = tone))
    }

    override fun showIconBadge(iconRes: Int) {
        badgeManager?.updateBadge(key, BadgeStatus(TabBadgeStyle.TAB_BADGE_STYLE_ICON, icon = iconRes))
    }

    override fun hideBadge() {
        badgeManager?.updateBadge(key, BadgeStatus(TabBadgeStyle.TAB_BADGE_STYLE_HIDE))
    }
}
