package com.ss.android.lark.search.redesign.fragment.common.filter

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

/**
 * Collects changes to filters and applies them together: [commit] runs each change on its
 * filter, tells each changed filter's update listeners (which refresh its capsule), then hands
 * itself to the callback (which typically searches again).
 */
class CommonFilterConsumer {
    private class Change<T>(val filter: T, val apply: (T) -> Unit) {
        fun run() = apply(filter)
    }

    private val changes = ArrayList<Change<*>>()

    /** Queues [apply] for [filter]; a null filter (one the tab lacks) is skipped. */
    fun <T> add(filter: T?, target: Any?, apply: (T) -> Unit): CommonFilterConsumer {
        if (filter != null) {
            changes.add(Change(filter, apply))
        }
        return this
    }

    fun <T> bind(filter: T?, apply: (T) -> Unit): CommonFilterConsumer = add(filter, null, apply)

    /** The filters that this consumer changes, in the order they were added. */
    fun filters(): List<Any?> = changes.map { it.filter }.distinct()

    fun commit(notify: Boolean = true, callback: (CommonFilterConsumer) -> Unit = {}) {
        changes.forEach { it.run() }
        if (notify) {
            filters().forEach { (it as? SearchFilterData)?.notifyUpdate() }
        }
        callback(this)
    }

    fun consume(callback: (CommonFilterConsumer) -> Unit) = commit(true, callback)

    /** Applies [apply] to [filter] at once and tells its listeners. */
    fun <T> update(filter: T?, apply: (T) -> Unit) = add(filter, null, apply).commit()

    fun <T> updateFilter(filter: T?, apply: (T) -> Unit) = update(filter, apply)
}

/** Appends the option that [block] makes and returns the list, for chained option lists. */
fun <T> MutableList<T>.appendFilter(block: () -> T): MutableList<T> {
    add(block())
    return this
}
