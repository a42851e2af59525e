/*
 * Hooks the host implements so the events fragment can load or be removed.
 */
package com.ss.android.lark.todo.impl.features.tasklist.events

interface EventsFragmentCallback {

    fun removeFragmentDelayed()

    fun loadFirstPage()
}
