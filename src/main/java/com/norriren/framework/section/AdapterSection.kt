package com.norriren.framework.section

/**
 * A section of a page's list, working on the page's main view model of type [M].
 */
abstract class AdapterSection<M>(val sectionContext: AdapterSectionContext<M>) {
    open fun onCreate() {}
}
