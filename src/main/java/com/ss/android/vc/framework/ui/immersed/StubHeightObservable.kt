/*
 * Holds observers of the stub height in a copy-on-write list and calls each in order on dispatch.
 * Because dispatch is internal, only code in this module can post heights.
 */
package com.ss.android.vc.framework.ui.immersed

import java.util.concurrent.CopyOnWriteArrayList

/** A value that observers follow. */
class StubHeightObservable {
    private val observers = CopyOnWriteArrayList<(StubHeightInfo) -> Unit>()

    fun observe(observer: (StubHeightInfo) -> Unit) {
        // Skips a lambda that is already registered.
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun remove(observer: (StubHeightInfo) -> Unit) {
        observers.remove(observer)
    }

    fun removeObserver(observer: (StubHeightInfo) -> Unit) = remove(observer)

    internal fun dispatch(info: StubHeightInfo) {
        observers.forEach { it(info) }
    }
}
