package com.ss.android.lark.calendar.arch.submodule.base

import androidx.lifecycle.viewModelScope
import com.ss.android.lark.calendar.arch.submodule.ContainerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A part of a page's logic inside its [ContainerViewModel]: it works in the container's scope,
 * reaches the page's sub view models, and registers the service it offers the other parts.
 */
abstract class BaseSubModel(val containerViewModel: ContainerViewModel) {
    fun getViewModelScope(): CoroutineScope = containerViewModel.viewModelScope

    fun <T> getViewModel(clazz: Class<T>): T? = containerViewModel.getViewModel(clazz)

    fun <T : Any> registerService(clazz: Class<T>, service: T) = containerViewModel.registerService(clazz, service)

    abstract fun registerServiceImpl()

    open fun onInit() {}

    open fun onDestroy() {}
}
