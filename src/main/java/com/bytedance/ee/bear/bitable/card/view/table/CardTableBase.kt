package com.bytedance.ee.bear.bitable.card.view.table

import android.view.View

/**
 * A page of the record card's table: its root view, told when it is taken from or given back to
 * its factory's cache.
 */
abstract class CardTableBase {
    abstract fun getRootView(): View

    open fun onObtained() {
    }

    open fun onRecycled() {
    }
}
