package com.ss.android.lark.todo.impl.features.center.v3.arch

import androidx.lifecycle.ViewModel
import kotlin.reflect.KProperty1

/**
 * A view model that holds one immutable state of type [S], changes it on the view's actions and
 * tells the view's subscriptions of the properties that changed. All of it runs on the main
 * thread.
 */
abstract class TodoArchViewModel<S : Any>(initialState: S) : ViewModel() {
    var state: S = initialState
        private set

    private val subscriptions = mutableListOf<(S, S) -> Unit>()

    abstract fun handleAction(action: TodoArchAction, payload: Any?)

    protected fun setState(reducer: S.() -> S) {
        val old = state
        state = old.reducer()
        subscriptions.toList().forEach { it(old, state) }
    }

    /**
     * Runs [block] on the state now, and again whenever [property] changes.
     */
    fun <A> selectSubscribe(property: KProperty1<S, A>, block: S.() -> Unit) {
        subscriptions.add { old, new -> if (property.get(old) != property.get(new)) new.block() }
        state.block()
    }

    override fun onCleared() {
        subscriptions.clear()
    }
}
