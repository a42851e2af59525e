/*
 * Identifies a trace by an optional id and a name, and supplies its serializable extras.
 */
package com.bytedance.ee.bear.bitable.common.statistic

import java.io.Serializable

interface StatisticInfo {

    fun getTraceId(): String?

    fun getTraceName(): String

    fun getExtras(withDetails: Boolean): Map<String, Serializable?>

}
