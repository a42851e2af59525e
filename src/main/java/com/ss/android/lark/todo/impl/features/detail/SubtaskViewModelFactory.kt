/*
 * Singleton function object that creates a new SubtaskViewModel for every view model context
 * handed to it and keeps no state between calls.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.ViewModelContext
import com.norriren.framework.section.BaseViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.SubtaskViewModel

internal object SubtaskViewModelFactory : (ViewModelContext<DetailItem>) -> BaseViewModel<DetailItem> {
    override fun invoke(viewModelContext: ViewModelContext<DetailItem>): BaseViewModel<DetailItem> {
        // The context is the model's sole constructor argument.
        return SubtaskViewModel(viewModelContext)
    }

}
