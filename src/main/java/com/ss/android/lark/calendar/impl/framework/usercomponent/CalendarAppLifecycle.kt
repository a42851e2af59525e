/*
 * Keeps a LifecycleRegistry owned by this object in step with the user's Passport session and with
 * CalendarInitHolder.lifecycle. register() subscribes to Passport. Each online or offline callback
 * posts to the main thread, attaches or detaches stateObserver on the module lifecycle, and calls
 * syncState(), which works out the target state and writes it into the registry. Code scoped to
 * this owner can start coroutines that wait for CREATED or STARTED, or run a block once the
 * registry reaches DESTROYED.
 */
package com.ss.android.lark.calendar.impl.framework.usercomponent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.ss.android.lark.calendar.impl.features.init.CalendarInitHolder
import com.ss.android.lark.calendar.impl.utils.MainThreadUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.api.PassportServiceListener
import com.ss.android.lark.passportc.entity.UserSessionState
import com.ss.android.lark.passportc.entity.UserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 通过 Passport 登录状态监听使本生命周期和 [CalendarInitHolder] 生命周期同步。
 */
class CalendarAppLifecycle(override val passport: PassportService) : LifecycleOwner, PassportServiceListener {
    private val tag = "CalendarApp"
    /**
     * Created lazily on first access, after construction has finished, and every access goes
     * through registryInternal.
     */
    private val registry = lazy { LifecycleRegistry(this) }
    val moduleLifecycle = CalendarInitHolder.lifecycle

    /**
     * Attached to moduleLifecycle only while the user is online, so each module state change runs
     * syncState() again.
     */
    val stateObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            syncState()
        }
    }

    val registryInternal: LifecycleRegistry get() = registry.value

    /**
     * Only logs and subscribes; the registry stays INITIALIZED until a Passport callback or a
     * module change calls syncState().
     */
    fun register() {
        Log.i(tag, "${this.hashCode()} init ${registryInternal.currentState}")
        passport.addListener(this)
    }

    /**
     * The target is DESTROYED when Passport reports OFFLINE; otherwise it is the module's state if
     * that is above CREATED, else CREATED. For example, an online user with the module STARTED
     * gives STARTED, and with the module INITIALIZED gives CREATED, so the registry does not sit
     * below CREATED while the user is online.
     */
    fun syncState() {
        val targetState = if (passport.userStatus.state != UserState.OFFLINE) {
            if (moduleLifecycle.currentState > Lifecycle.State.CREATED) {
                moduleLifecycle.currentState
            } else {
                Lifecycle.State.CREATED
            }
        } else {
            Lifecycle.State.DESTROYED
        }

        Log.i(tag, "${this.hashCode()} ${registryInternal.currentState} - $targetState")

        if (
            registryInternal.currentState == Lifecycle.State.INITIALIZED &&
            targetState == Lifecycle.State.DESTROYED
        ) {
            // 跳过这次处理，防止组件在创建完成之前进入 DESTROYED 状态
            return
        }

        // LifecycleRegistry sends observers each event between the old and new state; for example,
        // CREATED to RESUMED sends ON_START and then ON_RESUME.
        registryInternal.currentState = targetState
    }

    override fun getLifecycle(): Lifecycle = registryInternal

    /**
     * Stops listening to Passport first. Then, on the main thread, it detaches stateObserver so
     * later module changes no longer move the registry, and syncs, which moves it to DESTROYED
     * unless it is still INITIALIZED.
     */
    override fun afterUserOffline(state: UserSessionState) {
        super.afterUserOffline(state)
        Log.i(tag, "${this.hashCode()} afterUserOffline")
        passport.removeListener(this)
        MainThreadUtils.post {
            moduleLifecycle.removeObserver(stateObserver)
            syncState()
        }
    }

    /**
     * addObserver replays the module's current state to stateObserver, so syncState() may run
     * twice here, with the same result each time.
     */
    override fun afterUserOnline(state: UserSessionState) {
        super.afterUserOnline(state)
        Log.i(tag, "${this.hashCode()} afterUserOnline")
        MainThreadUtils.post {
            moduleLifecycle.addObserver(stateObserver)
            syncState()
        }
    }

    /**
     * Uses this owner's lifecycleScope, so the block runs only while the registry is at least
     * CREATED and is cancelled when the registry is destroyed.
     */
    fun launchWhenCreated(
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleScope.launchWhenCreated(block)

    fun launchWhenStarted(
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleScope.launchWhenStarted(block)

    /**
     * Runs block on the main thread, right away if the registry is already DESTROYED, otherwise
     * when ON_DESTROY is dispatched to the observer.
     */
    fun runOnDestroy(block: () -> Unit) {
        MainThreadUtils.post {
            lateinit var observer: LifecycleEventObserver
            observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        block()
                    }
                }
            }
            // DESTROYED is the lowest state, so this holds only when the registry is already
            // DESTROYED.
            if (registryInternal.currentState <= Lifecycle.State.DESTROYED) {
                block()
            } else {
                registryInternal.addObserver(observer)
            }
        }
    }
}
