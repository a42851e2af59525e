/*
 * Lets callers set a loading state, ask whether it is empty, and read a title.
 */
package com.ss.android.lark.todo.impl.features.tasklist.events

interface TaskListEventsListener {

    fun setLoading(isLoading: Boolean)

    fun isEmpty(): Boolean

    fun getTitle(): String
}
