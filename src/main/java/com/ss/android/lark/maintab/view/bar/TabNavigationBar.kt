/*
 * Builds the navigation panel as a vertical stack: the Edit button, a list of app rows, then an
 * empty-state text. Callers fill it with addTab, which keys each row, wires its tap to the event
 * listener and reports it as shown, and empty it with clearTabs. The empty text appears only when
 * the caller calls showEmptyView. The data source is only stored here for others to read.
 */
package com.ss.android.lark.maintab.view.bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.maintab.entity.NavDataSource
import com.ss.android.lark.widget.tab.NavigationTabItemView

/**
 * The navigation panel: the apps that do not fit the bottom bar, one a row, under a header with
 * an "Edit" button. With no apps it says so.
 */
class TabNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told when the user taps "Edit". */
    interface OnTabEditClickListener {
        fun onTabEditClick(tabNavigationBar: TabNavigationBar)
    }

    /**
     * Rows by key in insertion order, so tabKeys lists them as they were added.
     */
    private val tabs = LinkedHashMap<String, NavigationTabItemView>()
    private var listener: TabBarItemEventListener? = null
    private var editListener: OnTabEditClickListener? = null
    private val list = LinearLayout(context).apply { orientation = VERTICAL }
    val editButton = TextView(context).apply {
        text = "Edit"
        setTextColor(Color.parseColor("#3370FF"))
        gravity = Gravity.END
        // The listener is read at tap time, so one set after construction still gets the tap.
        setOnClickListener { editListener?.onTabEditClick(this@TabNavigationBar) }
    }
    val emptyView = TextView(context).apply {
        text = "No apps"
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    /** Where the panel's apps came from: the defaults, the device, or the server. */
    var dataSource: NavDataSource? = null
        private set

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(editButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTabBarItemEventListener(listener: TabBarItemEventListener?) {
        this.listener = listener
    }

    fun setOnTabEditClickListener(listener: OnTabEditClickListener?) {
        editListener = listener
    }

    fun setDataSource(dataSource: NavDataSource) {
        this.dataSource = dataSource
    }

    fun addTab(key: String, view: NavigationTabItemView) {
        tabs[key] = view
        emptyView.visibility = View.GONE
        // With no listener, canSelectTab gives null, which is not false, so the check passes but
        // the tap reaches no one; a listener that returns false blocks the click.
        view.setOnClickListener {
            if (listener?.canSelectTab(key) != false) {
                listener?.onTabItemClicked(key)
            }
        }
        list.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        listener?.onTabItemShown(key)
    }

    fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Also hides the empty text; the data source and both listeners stay as they were.
     */
    fun clearTabs() {
        tabs.clear()
        list.removeAllViews()
        emptyView.visibility = View.GONE
    }

    fun getTabView(key: String): NavigationTabItemView? = tabs[key]

    fun tabKeys(): List<String> = tabs.keys.toList()
}
