/*
 * Accumulates duration samples in two independent slots chosen by index, which must be 0 or 1 or
 * the arrays throw. addSample updates a slot's total, count and maximum, and also a separate total
 * and count for slow samples. getAverage, getMax and getSlowAverage read a slot back and return
 * null when it has nothing to report.
 */
package com.bytedance.ee.bear.bitable.common.statistic.consumer

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class StageTimingStats {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Inclusive threshold: a duration of exactly 10 counts as slow.
         */
        private const val SLOW_DURATION = 10

        init {
            Covode.recordClassIndex(12097)
        }
    }

    /**
     * Totals are Long so that summing many Int durations does not overflow.
     */
    private val totalDurations: LongArray = longArrayOf(0, 0)
    val sampleCounts: IntArray = intArrayOf(0, 0)
    private val maxValues: IntArray = intArrayOf(0, 0)
    private val slowTotals: LongArray = longArrayOf(0, 0)
    private val slowCounts: IntArray = intArrayOf(0, 0)

    fun addSample(index: Int, duration: Int) {
        if (PatchProxy.proxy(
                arrayOf(index, duration),
                this,
                changeQuickRedirect,
                false,
                16908
            ).isSupported
        ) {
            return
        }
        // Example: samples 4 and 16 in slot 0 give total 20, count 2, max 16, slow total 16 and
        // slow count 1, so the average is 10 and the slow average is 16.
        totalDurations[index] += duration.toLong()
        sampleCounts[index] += 1
        maxValues[index] = maxOf(maxValues[index], duration)
        if (duration >= SLOW_DURATION) {
            slowTotals[index] += duration.toLong()
            slowCounts[index] += 1
        }
    }

    fun getAverage(index: Int): Int? {
        val patchRet = PatchProxy.proxy(
            arrayOf(index),
            this,
            changeQuickRedirect,
            false,
            16911
        )
        if (patchRet.isSupported) {
            return patchRet.result as Int?
        }
        if (sampleCounts[index] == 0) {
            return null
        }
        // Integer division truncates: total 7 over 2 samples returns 3.
        return (totalDurations[index] / sampleCounts[index]).toInt()
    }

    fun getMax(index: Int): Int? {
        val patchRet = PatchProxy.proxy(
            arrayOf(index),
            this,
            changeQuickRedirect,
            false,
            16910
        )
        if (patchRet.isSupported) {
            return patchRet.result as Int?
        }
        // A maximum of 0 reads as no data, so a slot holding only zero-length samples returns null
        // even though its count is above zero.
        if (maxValues[index] == 0) {
            return null
        }
        return maxValues[index]
    }

    fun getSlowAverage(index: Int): Int? {
        val patchRet = PatchProxy.proxy(
            arrayOf(index),
            this,
            changeQuickRedirect,
            false,
            16909
        )
        if (patchRet.isSupported) {
            return patchRet.result as Int?
        }
        // Null when no sample reached SLOW_DURATION, even if fast samples exist.
        if (slowCounts[index] == 0) {
            return null
        }
        return (slowTotals[index] / slowCounts[index]).toInt()
    }
}
