/*
 * Orders chapter items by ascending startTime.
 */
package com.ss.android.lark.mm.module.detail.chapter.viewmodel

class StartTimeComparator : Comparator<ChapterItem> {

    override fun compare(o1: ChapterItem, o2: ChapterItem): Int {
        return compareValues(o1.startTime, o2.startTime)
    }

}
