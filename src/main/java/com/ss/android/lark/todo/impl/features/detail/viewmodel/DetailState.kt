package com.ss.android.lark.todo.impl.features.detail.viewmodel

import com.ss.android.lark.todo.impl.features.detail.viewmodel.data.TodoData

/**
 * What the detail page shows: its task once loaded, or the error that loading it gave.
 */
data class DetailState(val todo: TodoData? = null, val errorMessage: String? = null)
