/*
 * Stateless provider whose every invocation returns a new, separate TaskListsAdapter instance.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.ss.android.lark.todo.impl.features.detail.sections.TaskListsAdapter

object TaskListsAdapterProvider: () -> TaskListsAdapter {
    override fun invoke(): TaskListsAdapter =
            TaskListsAdapter()
}
