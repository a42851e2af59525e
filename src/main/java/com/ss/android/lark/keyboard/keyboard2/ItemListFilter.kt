/*
 * Filters keyboard item lists; the companion default returns the given list unchanged, so the
 * interface name works as a no-op filter.
 */
package com.ss.android.lark.keyboard.keyboard2

interface ItemListFilter {
    fun filterItems(items: List<KeyboardItem>): List<KeyboardItem>

    companion object ItemListFilterImpl : ItemListFilter {
        override fun filterItems(items: List<KeyboardItem>): List<KeyboardItem> {
            return items
        }
    }
}
