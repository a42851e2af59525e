/*
 * Gets a fragment's view model of the given class through ViewModelProvider, so repeat calls with
 * the same fragment and class return one instance.
 */
package com.bytedance.ee.bear.browser.plugin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view models of a document's fragment.
 */
object ViewModelHelper {
    @JvmStatic
    fun <T : ViewModel> getViewModel(fragment: Fragment, modelClass: Class<T>): T =
        ViewModelProvider(fragment).get(modelClass)
}
