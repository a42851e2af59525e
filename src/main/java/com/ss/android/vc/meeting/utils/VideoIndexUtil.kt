package com.ss.android.vc.meeting.utils

import com.ss.android.vc.irtc.VcByteStream

/** Which encoding of a stream to receive for a resolution step. */
object VideoIndexUtil {
    /** The index of the smallest encoding at least res high, or the largest one. */
    @JvmStatic
    fun getVideoIndex(stream: VcByteStream?, res: Int): Int {
        val descriptions = stream?.descriptions ?: return 0
        val sorted = descriptions.withIndex().sortedBy { minOf(it.value.width, it.value.height) }
        return (sorted.firstOrNull { minOf(it.value.width, it.value.height) >= res } ?: sorted.lastOrNull())?.index ?: 0
    }
}
