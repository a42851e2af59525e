package com.bytedance.ee.bear.bitable.card.view

import com.bytedance.ee.bear.facade.common.CardObserver

/**
 * What the views of a record card ask of the card page: its observers, the open-record trace ids
 * (an open-file trace id is set while the file's opening is traced), and closing its more menu.
 */
open class CardDelegate(
    private val traceId: String? = null,
    private val openRecordTraceId: String? = null
) {
    private val observers = LinkedHashSet<CardObserver>()

    /** Closes the card's more menu; the page sets it while the menu shows. */
    var moreMenuCloser: Runnable? = null

    fun addCardObserver(observer: CardObserver) {
        observers.add(observer)
    }

    fun removeCardObserver(observer: CardObserver) {
        observers.remove(observer)
    }

    fun currentTraceId(): String? = traceId

    fun openRecordTraceId(): String? = openRecordTraceId

    fun isTracing(): Boolean = openRecordTraceId != null

    fun hideMore() {
        moreMenuCloser?.run()
        moreMenuCloser = null
    }
}
