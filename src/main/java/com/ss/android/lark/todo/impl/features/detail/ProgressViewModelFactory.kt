/*
 * Stateless singleton that maps a view model context to a new ProgressViewModel, exposed as a
 * function type so it plugs in where such factories are accepted.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.ViewModelContext
import com.norriren.framework.section.BaseViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.ProgressViewModel

internal object ProgressViewModelFactory : (ViewModelContext<DetailItem>) -> BaseViewModel<DetailItem> {

    override fun invoke(viewModelContext: ViewModelContext<DetailItem>): BaseViewModel<DetailItem> {
        // No instance is reused between calls.
        return ProgressViewModel(viewModelContext)
    }

}
