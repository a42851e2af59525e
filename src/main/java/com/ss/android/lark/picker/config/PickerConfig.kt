package com.ss.android.lark.picker.config

import com.ss.android.lark.picker.config.condition.Condition

/**
 * What a picker searches for and what its recommendation list pulls: per kind of entity (here
 * documents), whether it's asked for and the filters its results must meet.
 */
class PickerConfig {
    /** The kinds of entity asked for. */
    open class Entities {
        var doc: EntityConfig? = null
            private set

        fun doc(enabled: Boolean, block: EntityConfig.() -> Unit) {
            doc = EntityConfig(enabled).apply(block)
        }
    }

    /** One kind of entity: asked for or not, and its filters (all must hold). */
    class EntityConfig(val enabled: Boolean) {
        val filters = ArrayList<Condition>()

        fun filter(block: FilterScope.() -> Unit) = FilterScope(filters).block()
    }

    /** Where `+condition` adds a filter. */
    class FilterScope(private val filters: MutableList<Condition>) {
        operator fun Condition.unaryPlus() {
            filters.add(this)
        }
    }

    /** The recommendation list: what its default puller pulls. */
    class RecommendList {
        val defaultPuller = Entities()

        fun defaultPuller(block: Entities.() -> Unit) = defaultPuller.block()
    }

    val searcher = Entities()
    val recommendList = RecommendList()

    fun searcher(block: Entities.() -> Unit) = searcher.block()

    fun recommendList(block: RecommendList.() -> Unit) = recommendList.block()
}
