/*
 * Declares what an attendee search exposes: a next-page token, contacts keyed by string, the
 * keyword, error text, a Boolean-and-Int selection pair, and flags for selectable, empty, more
 * results, loading and searching.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.viewmodel

import com.bytedance.covode.number.Covode
import com.bytedance.lark.pb.basic.v1.SearchByContactEntity

interface AttendeeSearchState {

    fun getNextPageToken(): String

    /**
     * The return type is a mutable HashMap, so callers could change the map they receive unless
     * implementations return a copy.
     */
    fun getContactMap(): HashMap<String, SearchByContactEntity>

    fun getKeyword(): String

    fun getErrorMessage(): String

    fun getSelectionState(): Pair<Boolean, Int>

    fun isSelectable(): Boolean

    fun isEmpty(): Boolean

    fun hasMore(): Boolean

    fun isLoading(): Boolean

    fun isSearching(): Boolean

    companion object {
        // Records this class's index for Covode coverage when the interface is initialized.
        val begin: Boolean = run {
            Covode.recordClassIndex(70660)
            true
        }
    }
}
