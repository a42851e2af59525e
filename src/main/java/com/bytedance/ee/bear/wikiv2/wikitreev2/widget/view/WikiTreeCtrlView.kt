package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

/** The wiki tree's view as its cache checkers drive it: shows its nodes again. */
interface WikiTreeCtrlView {
    fun refresh()
}
