package com.bytedance.ee.bear.contract.statistics

/**
 * The documents' statistics service, bound in the docs host Koin module.
 */
interface EasterEggStatistics
