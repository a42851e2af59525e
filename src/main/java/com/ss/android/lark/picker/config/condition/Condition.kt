package com.ss.android.lark.picker.config.condition

/**
 * A filter on a picker's results: each clause names a field and the values it may take. Clauses
 * joined with `*` must all hold; a clause with no values sets no limit, and of one field joined
 * twice only the values in both stay.
 */
class Condition internal constructor(val clauses: Map<String, Set<Any>>) {
    operator fun times(other: Condition): Condition {
        val joined = LinkedHashMap(clauses)
        other.clauses.forEach { (field, values) ->
            joined[field] = joined[field]?.intersect(values) ?: values
        }
        return Condition(joined)
    }

    internal companion object {
        fun of(field: String, values: Collection<Any>) =
            Condition(if (values.isEmpty()) emptyMap() else mapOf(field to LinkedHashSet(values)))
    }
}
