package com.bytedance.lark.policy.calculate.combine

/**
 * Combines the effects of entries (rules or policies) by an algorithm: DENY_OVERRIDES (a deny
 * wins, and ends the evaluation), PERMIT_OVERRIDES (a permit wins, and ends it) or FIRST_APPLICABLE
 * (the first PERMIT or DENY wins). Without either the result is INDETERMINATE if an entry was,
 * else NOT_APPLICABLE. The entries of the winning effect are kept.
 */
class CombineAggregator<T>(private val algorithm: String) {
    class Aggregate<T>(val effect: String, val entries: List<T>?)

    private val byEffect = LinkedHashMap<String, MutableList<T>>()
    private var first: String? = null

    fun add(entry: T, effect: String) {
        byEffect.getOrPut(effect) { mutableListOf() }.add(entry)
        if (first == null && (effect == PERMIT || effect == DENY)) {
            first = effect
        }
    }

    fun isInterrupted(): Boolean = when (algorithm) {
        PERMIT_OVERRIDES -> byEffect.containsKey(PERMIT)
        FIRST_APPLICABLE -> first != null
        else -> byEffect.containsKey(DENY)
    }

    fun aggregate(): Aggregate<T> {
        val effect = when (algorithm) {
            PERMIT_OVERRIDES -> pick(PERMIT, DENY)
            FIRST_APPLICABLE -> first ?: pick()
            else -> pick(DENY, PERMIT)
        }
        return Aggregate(effect, byEffect[effect])
    }

    private fun pick(vararg order: String): String =
        order.firstOrNull { byEffect.containsKey(it) }
            ?: if (byEffect.containsKey(INDETERMINATE)) INDETERMINATE else NOT_APPLICABLE

    companion object {
        const val DENY_OVERRIDES = "DENY_OVERRIDES"
        const val PERMIT_OVERRIDES = "PERMIT_OVERRIDES"
        const val FIRST_APPLICABLE = "FIRST_APPLICABLE"
        private const val PERMIT = "PERMIT"
        private const val DENY = "DENY"
        private const val INDETERMINATE = "INDETERMINATE"
        private const val NOT_APPLICABLE = "NOT_APPLICABLE"
    }
}
