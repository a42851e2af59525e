package com.ss.android.vc.mvpBase

/**
 * The base of controls: holds the listener (the presenter) that a control reports to, guarded by
 * its own mutex.
 * A control owns the view controls it registers for its meeting (MeetingControl.initViewControl).
 */
abstract class BaseMvpControl<T : IControlListener> : MvpControl, ViewControlOwner {
    private val controlListenerMutex = Any()

    @Volatile
    private var controlListener: T? = null

    open fun getTAG(): String = javaClass.simpleName

    fun getControlListenerMutex(): Any = controlListenerMutex

    @Suppress("UNCHECKED_CAST")
    open fun initControlListener(iControlListener: IControlListener) {
        synchronized(controlListenerMutex) {
            controlListener = iControlListener as T
        }
    }

    fun _getControlListener(): T? = controlListener

    /** Runs once the presenter over this control has been created. */
    open fun onPresenterCreate() {
    }

    open fun onDestroy() {
        synchronized(controlListenerMutex) {
            controlListener = null
        }
    }
}
