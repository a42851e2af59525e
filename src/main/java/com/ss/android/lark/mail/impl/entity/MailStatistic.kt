/*
 * Immutable record of one SDK statistic, created only through create because the constructor is
 * private. Its type picks where the figure is reported, and each of the two computed maps builds
 * that destination's parameters anew on every read.
 */
package com.ss.android.lark.mail.impl.entity

/**
 * A figure that the SDK gathered, with the parameters to report it with.
 */
class MailStatistic private constructor(
    val key: String,
    val type: StatisticType,
    private val stringParams: Map<String, String>,
    private val intParams: Map<String, Int>,
    private val extraStringParams: Map<String, String>,
    private val extraIntParams: Map<String, Int>
) {
    /** Where a figure is reported. */
    enum class StatisticType(val value: Int) {
        UNKNOWN(0),
        TEA(1),
        SLARDAR(2),
        ALL(3);

        companion object {
            /**
             * Unknown numeric codes map to UNKNOWN instead of throwing, e.g. fromValue(7) gives
             * UNKNOWN and fromValue(2) gives SLARDAR.
             */
            fun fromValue(value: Int): StatisticType = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    /**
     * Map plus keeps the right-hand value on a key clash, so an int param overrides a string param
     * with the same key.
     */
    val teaParams: Map<String, Any>
        get() = stringParams + intParams

    /**
     * Adds both extra maps on top of the TEA params; on a shared key the later map wins, so
     * extraIntParams has the last word.
     */
    val slardarParams: Map<String, Any>
        get() = stringParams + intParams + extraStringParams + extraIntParams

    companion object {
        fun create(
            key: String,
            type: StatisticType,
            stringParams: Map<String, String>,
            intParams: Map<String, Int>,
            extraStringParams: Map<String, String>,
            extraIntParams: Map<String, Int>
        ): MailStatistic = MailStatistic(key, type, stringParams, intParams, extraStringParams, extraIntParams)
    }
}
