/*
 * Adapts a typed Observer to accept Any, passing null straight through and casting other values to
 * T without a runtime check.
 */
package com.ss.android.lark.framework.larkwidget

import androidx.lifecycle.Observer

internal class ObserverWrapper<T>(private val rawObserver: Observer<T>) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        if (t == null) {
            rawObserver.onChanged(null)
        } else if (t != null) {
            rawObserver.onChanged(t as T)
        }
    }
}
