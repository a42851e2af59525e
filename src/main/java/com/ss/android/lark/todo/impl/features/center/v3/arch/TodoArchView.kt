package com.ss.android.lark.todo.impl.features.center.v3.arch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A screen of the to-do module driven by [viewModel]. Once its layout is set, [setupLifecycle]
 * loads the data and subscribes the views to the state; the views are wired in [onLayoutReady],
 * when the screen starts.
 */
interface TodoArchView : ArchView {
    val viewModel: TodoArchViewModel<*>

    fun getLifecycleHolderLifecycle(): Lifecycle

    fun initData()

    fun initViewState()

    fun onLayoutReady()

    fun setupLifecycle() {
        val lifecycle = getLifecycleHolderLifecycle()
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                onLayoutReady()
            }
        })
        initData()
        initViewState()
    }
}
