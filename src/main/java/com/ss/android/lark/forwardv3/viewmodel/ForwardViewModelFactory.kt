package com.ss.android.lark.forwardv3.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew

/** Makes the forward page's view model for its template. */
class ForwardViewModelFactory(private val template: ForwardTemplateNew) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ForwardNewViewModel(template) as T
}
