package com.ss.android.lark.keyboard.keyboard2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.transition.Transition
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.widget.KBMenuContainerView

/**
 * The menu row of a keyboard: its tool buttons, in a container that may show another view over
 * them (onKb) and back (onKbHide). The row shows the items set that pass the filters added.
 */
open class KeyboardMenu(context: Context) : IKeyboardMenu, ImeTransitionListener {
    override lateinit var keyboard: Keyboard

    private val container = FrameLayout(context)
    private val menuView = KBMenuContainerView(context)
    private val filters = ArrayList<ItemListFilter>()
    private var items: List<KeyboardItem> = emptyList()

    /** The row, which the keyboard puts in its menu area. */
    override fun getMenuView(): View = menuView

    /** A frame that holds the row and the views shown over it; asking for it moves the row into it. */
    fun getContainerView(): View = container.also { if (menuView.parent == null) it.addView(menuView) }

    fun addItemFilter(filter: ItemListFilter) {
        filters.add(filter)
        showItems()
    }

    /** The tool buttons the keyboard offers; the row shows those that pass the filters. */
    fun setItems(items: List<KeyboardItem>) {
        this.items = items
        showItems()
    }

    private fun showItems() {
        menuView.removeAllViews()
        filterItems(items).forEach { item ->
            menuView.addView(ImageView(menuView.context).apply {
                setImageDrawable(item.icon)
                contentDescription = item.key
                setOnClickListener { item.onClick() }
            })
        }
        ChildMarginSetter.setChildMargins(menuView, (0 until menuView.childCount).map { menuView.getChildAt(it) })
    }

    /** Hides the tool buttons that filter doesn't show (buttons of no [KeyboardMenuItemKey] stay). */
    fun addItemFilter(filter: KeyboardMenuItemFilter) {
        addItemFilter(object : ItemListFilter {
            override fun filterItems(items: List<KeyboardItem>): List<KeyboardItem> = items.filter { item ->
                val key = KeyboardMenuItemKey.of(item.key) ?: return@filter true
                filter.shouldShowItem(object : KeyboardMenuItem {
                    override fun getKey(): KeyboardMenuItemKey = key
                })
            }
        })
    }

    /** The items that pass every filter. */
    fun filterItems(items: List<KeyboardItem>): List<KeyboardItem> = filters.fold(items) { list, filter -> filter.filterItems(list) }

    /** Shows the view over the menu. */
    open fun onKb(view: View, transition: Transition?) {}

    /** Hides the view shown over the menu. */
    open fun onKbHide(transition: Transition?) {}

    /** Adds a view that may be shown over the menu later. */
    open fun onKbPart(view: View) {}

    override fun onTransitionEvent(event: Transition) {}

    override fun onViewTransition(view: View, transition: Transition) = onKb(view, transition)

    override fun onViewVisibility(view: View) = onKbPart(view)
}
