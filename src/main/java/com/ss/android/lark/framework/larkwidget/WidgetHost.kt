/*
 * Implemented by whatever holds widgets; Widget routes its context, activity, view model and
 * component lookups through it.
 */
package com.ss.android.lark.framework.larkwidget

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

interface WidgetHost {

    /**
     * The class argument and the returned T are not tied together, so the caller's expected type
     * decides what the result is treated as.
     */
    fun <T : WidgetComponent> getComponent(clazz: Class<out WidgetComponent>): T?

    fun getContext(): Context?

    fun getActivity(): Activity?

    fun <T : ViewModel> getViewModel(key: String, clazz: Class<T>): T

    fun <T : ViewModel> getViewModel(
        key: String,
        clazz: Class<T>,
        factory: ViewModelProvider.Factory
    ): T

    fun getRegistry(): WidgetManager

}
