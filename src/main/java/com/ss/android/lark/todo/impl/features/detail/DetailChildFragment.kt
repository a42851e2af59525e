package com.ss.android.lark.todo.impl.features.detail

import com.ss.android.lark.todo.impl.features.detail.viewmodel.data.TodoData

/**
 * A fragment of the detail page that shows a part of its task, told of the task when it changes.
 */
interface DetailChildFragment {
    fun onDetailData(data: TodoData?)
}
