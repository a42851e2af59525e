/*
 * ViewModel factory that builds a DetailItem from the launching activity's intent.
 */
package com.ss.android.lark.todo.impl.features.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem

class  DetailViewModelFactory(val activity: TodoDetailActivity): ViewModelProvider.Factory {
    /**
     * modelClass is not consulted, and the intent is read when create runs, not when the factory
     * is built.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DetailItem(activity.intent) as T
}
