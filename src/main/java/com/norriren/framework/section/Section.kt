package com.norriren.framework.section

/**
 * A part of a page. It is created with the page, told of each new page state, and destroyed with
 * the page.
 */
interface Section<S> {
    fun onCreate() {}

    fun onStateChanged(state: S) {}

    fun onDestroy() {}
}
