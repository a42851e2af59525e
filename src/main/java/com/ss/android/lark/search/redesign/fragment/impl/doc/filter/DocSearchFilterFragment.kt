package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

/**
 * The filters of doc search. A filter change searches again through [search], except the one
 * that resets the filters before a saved search sets its own ([doTask] is false once then).
 */
class DocSearchFilterFragment(private val search: () -> Unit) {
    var doTask: Boolean = true
        get() {
            if (!field) {
                field = true
                return false
            }
            return field
        }

    fun trySearchByFilter() {
        search()
    }
}
