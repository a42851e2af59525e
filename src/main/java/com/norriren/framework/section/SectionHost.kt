package com.norriren.framework.section

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

/**
 * The screen that a page's sections live in: their lifecycle, view models and context.
 */
interface SectionHost {
    fun getLifecycleOwner(): LifecycleOwner

    fun getViewModelStore(): ViewModelStore

    fun getContext(): Context
}
