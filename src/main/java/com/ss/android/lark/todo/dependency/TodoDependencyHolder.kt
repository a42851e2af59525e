package com.ss.android.lark.todo.dependency

import com.ss.android.lark.todo.dependency.provider.TodoDependencyProvider

/**
 * The app's [ITodoDependency], under the name that some callers give its holder.
 */
object TodoDependencyHolder {
    fun instance(): ITodoDependency = TodoDependencyProvider.getDependency()
}
