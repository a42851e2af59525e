/*
 * Singleton function object that builds a HistorySection from a view model context; although it
 * produces a section class, it is typed as a view model factory over DetailItem.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.ViewModelContext
import com.norriren.framework.section.BaseViewModel
import com.ss.android.lark.todo.impl.features.detail.history.HistorySection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem

internal object HistorySectionFactory : (ViewModelContext<DetailItem>) -> BaseViewModel<DetailItem> {

    override fun invoke(viewModelContext: ViewModelContext<DetailItem>): BaseViewModel<DetailItem> {
        // HistorySection must therefore extend BaseViewModel<DetailItem> for this return to
        // compile.
        return HistorySection(viewModelContext)
    }

}
