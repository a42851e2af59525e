/*
 * Stateless singleton that turns a view model context into a new AssigneeViewModel, typed as a
 * plain function so it can be handed to code expecting one.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.ViewModelContext
import com.norriren.framework.section.BaseViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.AssigneeViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem

internal object AssigneeViewModelFactory : (ViewModelContext<DetailItem>) -> BaseViewModel<DetailItem> {
    override fun invoke(viewModelContext: ViewModelContext<DetailItem>) : BaseViewModel<DetailItem> {
        // Nothing is cached, so each call yields a fresh instance.
        return AssigneeViewModel(viewModelContext)
    }

}
