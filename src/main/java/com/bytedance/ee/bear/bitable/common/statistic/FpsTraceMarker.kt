/*
 * Marks statistic info that is passed as the trace argument to normal-point consumers.
 */
package com.bytedance.ee.bear.bitable.common.statistic

interface FpsTraceMarker : StatisticInfo
