package com.ss.android.lark.maintab.view.bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.widget.tab.MainTabItemView

/**
 * The bottom bar of the main window: the main tabs side by side, then a "More" button for the
 * navigation panel when there are navigation apps. A line above the bar can be shown.
 */
class BottomTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tabs = LinkedHashMap<String, MainTabItemView>()
    private var listener: TabBarItemEventListener? = null
    private val divider = View(context).apply { setBackgroundColor(Color.parseColor("#DEE0E3")) }
    private val row = LinearLayout(context).apply { orientation = HORIZONTAL }
    /** The "More" button; shown while the panel has apps. */
    val moreButton = TextView(context).apply {
        text = "More"
        gravity = Gravity.CENTER
        textSize = 10f
        visibility = View.GONE
    }
    /** The navigation apps behind "More", with their icon configs. */
    var navigationApps: List<Pair<TabAppInfo, TabIconConfig?>> = emptyList()
        private set

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        moreButton.setOnClickListener { listener?.onNavigationBarClicked(it) }
    }

    fun setTabBarItemEventListener(listener: TabBarItemEventListener?) {
        this.listener = listener
    }

    fun addTab(key: String, view: MainTabItemView) {
        tabs[key] = view
        view.setOnClickListener {
            if (listener?.canSelectTab(key) != false) {
                listener?.onTabItemClicked(key)
            }
        }
        row.removeView(moreButton)
        row.addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        row.addView(moreButton, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        listener?.onTabItemShown(key)
    }

    fun selectTab(key: String) {
        tabs.forEach { (k, v) -> v.isSelected = k == key }
    }

    fun clearTabs() {
        tabs.clear()
        row.removeAllViews()
        navigationApps = emptyList()
        moreButton.visibility = View.GONE
    }

    fun setDividerVisible(visible: Boolean) {
        divider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Shows "More" when there are navigation apps and the app is not in lean mode. */
    fun updateNavigationApps(leanMode: Boolean, apps: List<Pair<TabAppInfo, TabIconConfig?>>) {
        navigationApps = apps
        if (moreButton.parent == null) {
            row.addView(moreButton, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        moreButton.visibility = if (!leanMode && apps.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getTabView(key: String): MainTabItemView? = tabs[key]

    fun tabKeys(): List<String> = tabs.keys.toList()
}
