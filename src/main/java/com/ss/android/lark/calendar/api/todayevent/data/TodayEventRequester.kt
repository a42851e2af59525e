package com.ss.android.lark.calendar.api.todayevent.data

/**
 * Loads one business's cards of today's events. [key] names the business.
 */
interface TodayEventRequester {
    /** Told when the business's events changed, so that the cards are loaded again. */
    interface TodayEventRequesterCallback {
        fun onDataChanged()
    }

    val key: String

    /** Today's cards; called off the main thread. */
    suspend fun fetch(): List<TodayEventItem>

    /** Removes the card from today's events; returns whether it was removed. */
    suspend fun deleteEvent(item: TodayEventItem): Boolean

    /** Stops telling the callback of changes. */
    fun close()
}
