package com.ss.android.lark.calendar.arch.submodule

import androidx.lifecycle.ViewModel
import com.ss.android.lark.calendar.arch.submodule.base.BaseSubModel

/**
 * The view model of a page made of parts: its sub-models (the page's logic, which register the
 * services they offer) and its sub view models (what each part of the page shows), found by class.
 * The sub-models start with [init] and end when the page's view model is cleared.
 */
class ContainerViewModel : ViewModel() {
    private val subModels = ArrayList<BaseSubModel>()
    private val viewModels = HashMap<Class<*>, Any>()
    private val services = HashMap<Class<*>, Any>()

    fun addSubModel(subModel: BaseSubModel) {
        subModels.add(subModel)
        subModel.registerServiceImpl()
    }

    fun <T : Any> addViewModel(clazz: Class<T>, viewModel: T) {
        viewModels[clazz] = viewModel
    }

    fun <T> getViewModel(clazz: Class<T>): T? = clazz.cast(viewModels[clazz])

    fun <T : Any> registerService(clazz: Class<T>, service: T) {
        services[clazz] = service
    }

    fun <T> getService(clazz: Class<T>): T? = clazz.cast(services[clazz])

    fun init() {
        subModels.forEach { it.onInit() }
    }

    override fun onCleared() {
        super.onCleared()
        subModels.forEach { it.onDestroy() }
    }
}
