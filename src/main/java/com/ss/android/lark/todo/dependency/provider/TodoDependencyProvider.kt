package com.ss.android.lark.todo.dependency.provider

import com.ss.android.lark.todo.dependency.ITodoDependency
import com.ss.android.lark.utils.ApiUtils

/**
 * Gives the to-do module the app's implementation of [ITodoDependency].
 */
object TodoDependencyProvider {
    private val lazyDependency: ITodoDependency by lazy { ApiUtils.getApi(ITodoDependency::class.java) }

    fun getDependency(): ITodoDependency = lazyDependency
}
