package com.bytedance.ee.bear.document.analytic.processmonitor.entity

import java.io.Serializable

/**
 * The CPU use of one process: its share of all CPU time since the previous sample.
 */
data class CpuInfo(val processName: String?, val cpuRate: Double) : Serializable
