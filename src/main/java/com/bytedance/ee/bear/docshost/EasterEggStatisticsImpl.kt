package com.bytedance.ee.bear.docshost

/**
 * The statistics service the docs host Koin module binds.
 */
class EasterEggStatisticsImpl : com.bytedance.ee.bear.contract.statistics.EasterEggStatistics
