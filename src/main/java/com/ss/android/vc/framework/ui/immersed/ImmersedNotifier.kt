/*
 * Keeps the latest immersion state and pushes each new one to the registered observers. The
 * initial state is not immersed and has valid false until the first notify.
 */
package com.ss.android.vc.framework.ui.immersed

import java.util.concurrent.CopyOnWriteArrayList

/** Tells observers of the page's immersion changes. */
object ImmersedNotifier {
    private val observers = CopyOnWriteArrayList<(ImmersedState) -> Unit>()

    @Volatile
    var state = ImmersedState(false, false, false, false)
        private set

    @JvmStatic
    fun addObserver(observer: (ImmersedState) -> Unit) {
        // Adding the same lambda twice keeps only one entry.
        if (!observers.contains(observer)) observers.add(observer)
    }

    @JvmStatic
    fun removeObserver(observer: (ImmersedState) -> Unit) {
        observers.remove(observer)
    }

    @JvmStatic
    fun notify(state: ImmersedState) {
        this.state = state
        observers.forEach { it(state) }
    }
}
