package com.norriren.framework.section

/**
 * The view model of a section, working on the page's main view model of type [M].
 */
interface SectionViewModel<M> {
    fun onCreate() {}

    fun onDestroy() {}
}
