/*
 * Contract for anchoring on a Julian day and producing the page ranges around it.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.cache.range

interface PageRangeProvider {

    fun setDay(julianDay: Int)

    fun getRanges(): Array<DayRange>

    /**
     * 获取缓存pool中起始时间跟结束时间的间隔，通常为中间包含的日程图数量
     */
    fun getNeighborRange(): DayRange

}
