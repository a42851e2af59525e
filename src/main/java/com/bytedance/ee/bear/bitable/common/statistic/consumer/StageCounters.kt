/*
 * Holds three tiers of counters, each an array of two maps from name to count; the class only
 * allocates them, and callers choose the slot and update counts.
 */
package com.bytedance.ee.bear.bitable.common.statistic.consumer

import com.bytedance.covode.number.Covode

/**
 * 阶段计数
 */
class StageCounters {

    companion object {
        init {
            Covode.recordClassIndex(12096)
        }
    }

    val primaryCounters: Array<HashMap<String, Int>> = arrayOf(hashMapOf(), hashMapOf())

    val secondaryCounters: Array<HashMap<String, Int>> = arrayOf(hashMapOf(), hashMapOf())

    val tertiaryCounters: Array<HashMap<String, Int>> = arrayOf(hashMapOf(), hashMapOf())

}
