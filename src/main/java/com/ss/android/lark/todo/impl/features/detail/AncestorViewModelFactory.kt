/*
 * Builds the ancestor view model for the detail screen as a stateless singleton function object,
 * so it can be passed wherever a context-to-view-model function is expected.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.ViewModelContext
import com.norriren.framework.section.BaseViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.AncestorViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem

internal object AncestorViewModelFactory : (ViewModelContext<DetailItem>) -> BaseViewModel<DetailItem> {

    override fun invoke(viewModelContext: ViewModelContext<DetailItem>): BaseViewModel<DetailItem> {
        // Each call returns a new instance bound to the given context.
        return AncestorViewModel(viewModelContext)
    }

}
