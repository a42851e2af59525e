package com.ss.android.lark.todo.impl.features.detail.history

import com.norriren.framework.section.BaseViewModel
import com.norriren.framework.section.ViewModelContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem

/**
 * The view model of the task's history, whose texts its presenter builds.
 */
internal class HistorySection(viewModelContext: ViewModelContext<DetailItem>) : BaseViewModel<DetailItem>(viewModelContext) {
    val presenter = HistoryPresenter(viewModelContext)
}
