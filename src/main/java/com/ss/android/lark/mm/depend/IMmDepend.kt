package com.ss.android.lark.mm.depend

/** What the minutes module needs from the app. */
interface IMmDepend {
    val contextDepend: ContextDepend

    /** The app's lifecycle: whether it is in the foreground, and who is told when that changes. */
    interface ContextDepend {
        class LifecycleState(val foreground: Boolean)

        interface LifecycleListener {
            fun onAppLifecycleChanged(previousState: LifecycleState?, currentState: LifecycleState?)
        }

        fun registerLifecycleListener(listener: LifecycleListener)

        fun unregisterLifecycleListener(listener: LifecycleListener)
    }
}
