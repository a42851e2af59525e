/*
 * Turns the process lifecycle into foreground notifications for the minutes module. A single,
 * lazily built instance owns one observer of ProcessLifecycleOwner. On each start or stop, the
 * observer records the new state and tells every registered listener both the previous and the
 * current state. The first notification carries a null previous state.
 */
package com.ss.android.lark.mm.depend

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.norriren.framework.thread.CoreThreadPool
import java.util.concurrent.CopyOnWriteArrayList

/** The minutes module's app dependencies: the process lifecycle tells it foreground changes. */
class MmDepend private constructor() : IMmDepend {

    override val contextDepend: IMmDepend.ContextDepend = ProcessContextDepend()

    private class ProcessContextDepend : IMmDepend.ContextDepend, DefaultLifecycleObserver {
        private val listeners = CopyOnWriteArrayList<IMmDepend.ContextDepend.LifecycleListener>()
        private var state: IMmDepend.ContextDepend.LifecycleState? = null

        init {
            // The observer is added from the UI executor, because lifecycle observers must be
            // added on the main thread; if the app is already started by then, the lifecycle
            // delivers onStart to it on adding.
            CoreThreadPool.getDefault().uiExecutor.execute { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
        }

        override fun onStart(owner: LifecycleOwner) = change(true)

        override fun onStop(owner: LifecycleOwner) = change(false)

        private fun change(foreground: Boolean) {
            val previous = state
            val current = IMmDepend.ContextDepend.LifecycleState(foreground)
            state = current
            listeners.forEach { it.onAppLifecycleChanged(previous, current) }
        }

        override fun registerLifecycleListener(listener: IMmDepend.ContextDepend.LifecycleListener) {
            // addIfAbsent keeps a listener from being registered twice, and the copy-on-write list
            // lets change iterate while listeners are added or removed.
            listeners.addIfAbsent(listener)
        }

        override fun unregisterLifecycleListener(listener: IMmDepend.ContextDepend.LifecycleListener) {
            listeners.remove(listener)
        }
    }

    companion object {
        private val INSTANCE by lazy { MmDepend() }

        @JvmStatic
        fun instance(): IMmDepend = INSTANCE
    }
}
