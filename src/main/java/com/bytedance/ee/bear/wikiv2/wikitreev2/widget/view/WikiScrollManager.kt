package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import java.lang.ref.WeakReference

/** Keeps one row menu of a tree open at a time: opening one closes the one opened before. */
class WikiScrollManager {
    private var opened: WeakReference<SwipeMenuView>? = null

    fun onMenuOpened(menu: SwipeMenuView) {
        opened?.get()?.takeIf { it !== menu }?.setOpened(false)
        opened = WeakReference(menu)
    }
}
