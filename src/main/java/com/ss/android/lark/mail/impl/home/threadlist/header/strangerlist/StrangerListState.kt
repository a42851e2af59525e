/*
 * Holds one immutable snapshot of the stranger thread list: the loaded threads, paging flags, the
 * fetch status, the total count, the current label and a contact-added event. The first and last
 * thread times are read from the ends of dataList. describeState condenses the snapshot into a log
 * line.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist

import com.norriren.arch.jack.Async
import com.norriren.arch.jack.Event
import com.norriren.arch.jack.JackState
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.entity.StrangerThreadPage

data class StrangerListState(
    val lastRequestTime: Long,
    val hasMore: Boolean,
    @Transient val dataList: List<MailThread>,
    val dataFetcher: Async<StrangerThreadPage>,
    val totalCount: Int,
    val enable: Boolean,
    val isMultiSelectOpen: Boolean,
    val currentLabel: String,
    val contactAddedEvent: Event<String>?
) : JackState {
    fun getLastThreadTime(): Long {
        // Takes the time of the last thread in dataList, and returns 0L when the list is empty
        // instead of failing.
        return dataList.lastOrNull()?.getThreadTime() ?: 0L
    }

    fun getFirstThreadTime(): Long {
        // Takes the time of the first thread, with the same 0L fallback for an empty list.
        return dataList.firstOrNull()?.getThreadTime() ?: 0L
    }

    fun getDataCount(): Int {
        return dataList.size
    }

    // Compact summary for logging: prints only the size of the thread list.
    fun describeState(): String {
        // dataFetcher is printed only by its runtime class name, not by its contents.
        return "StrangerListState(lastRequestTime=$lastRequestTime, isMultiSelect=${isMultiSelectOpen}" +
            ", hasMore=$hasMore" +
            ", dataFetcher=${dataFetcher.javaClass.name}" +
            ", totalCount=$totalCount" +
            ", enable=$enable" +
            "), dataList=${dataList.size}" +
            ", currentLabel=$currentLabel"
    }
}
