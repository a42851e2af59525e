/*
 * An FPS trace that stops itself after a timeout (60000 ms by default), watches a RecyclerView and
 * notifies report interceptors.
 */
package com.bytedance.ee.bear.bitable.common.statistic

import androidx.recyclerview.widget.RecyclerView

interface FpsTrace : StatisticInfo {

    fun startAndAutoStop(timeout: Long = 60000L)

    fun attachRecyclerView(recyclerView: RecyclerView)

    fun addCallback(callback: ReportInterceptor)

}
