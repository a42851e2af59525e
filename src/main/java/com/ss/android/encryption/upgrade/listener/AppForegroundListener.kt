/*
 * Runs a callback each time the app moves from background to foreground, by registering itself
 * with the app lifecycle singleton and filtering its state-change notifications.
 */
package com.ss.android.encryption.upgrade.listener

import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

internal class AppForegroundListener(private val callback: () -> Unit) : AppLifecycleListener {
    /**
     * Nothing fires until this is called, and nothing here removes the listener again.
     */
    fun register() {
        AppLifecycle.getInstance().addListener(this)
    }

    override fun onAppLifecycleChanged(
        oldState: AppLifecycleListener.AppLifecycleState,
        newState: AppLifecycleListener.AppLifecycleState
    ) {
        // 仅在后台切到前台时触发回调
        if (oldState.isForeground().not() && newState.isForeground()) {
            ScsLogger.instance.info("EncryptionUpgrade", "LifecycleChangedTask, back->front")
            // The callback runs after the log line, on whichever thread delivers the lifecycle
            // event.
            callback.invoke()
        }
    }
}
