/*
 * Singleton function object producing a new DetailSectionViewModel for each view model context it
 * receives; it holds no state, so one instance serves all callers.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.ViewModelContext
import com.norriren.framework.section.BaseViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailSectionViewModel

internal object DetailSectionViewModelFactory : (ViewModelContext<DetailItem>) -> BaseViewModel<DetailItem> {
    override fun invoke(viewModelContext: ViewModelContext<DetailItem>): BaseViewModel<DetailItem> {
        // The context is passed straight through as the model's only argument.
        return DetailSectionViewModel(viewModelContext)
    }

}
