package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.ViewModelContext
import com.norriren.framework.section.BaseViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.ReminderViewModel2

/**
 * Stateless singleton returning a new ReminderViewModel2 per call, exposed as a BaseViewModel of
 * DetailItem.
 */
internal object ReminderViewModelFactory : (ViewModelContext<DetailItem>) -> BaseViewModel<DetailItem> {

    override fun invoke(viewModelContext: ViewModelContext<DetailItem>): BaseViewModel<DetailItem> {
        return ReminderViewModel2(viewModelContext)
    }

}
