package com.ss.android.lark.todo.impl.features.detail

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import com.norriren.framework.section.SectionHost

class SectionManagerContext(private val activity: TodoDetailActivity): SectionHost {
    override fun getLifecycleOwner(): LifecycleOwner {
        return activity
    }

    /**
     * ViewModels created through this host are kept in the activity's own store, so they share the
     * activity's scope.
     */
    override fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }

    override fun getContext(): Context {
        return activity
    }
}
