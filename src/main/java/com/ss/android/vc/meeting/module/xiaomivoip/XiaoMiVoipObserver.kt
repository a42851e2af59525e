/*
 * Registers a VoIP push arrival callback with the notification dependency while the app is in the
 * foreground, and clears it when the app goes to the background. onAppLifecycleChanged receives
 * each old and new lifecycle state. It skips calls where the foreground flag did not change,
 * except the first one that lands in the foreground. Each register passes the same
 * MiPushArrivedTask instance. When that task runs, it logs and hands the arrival to VoipPushHelper
 * with the source "MiPush".
 */
package com.ss.android.vc.meeting.module.xiaomivoip

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.common.lifecycle.LifecycleState
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.ActivityProvider
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.service.impl.VoipPushHelper

/**
 * 根据应用前后台状态注册或清除小米 VoIP 推送到达回调
 */
object XiaoMiVoipObserver : ActivityProvider.AppStateListener {
    init {
        Covode.recordClassIndex(161851)
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmField
    val TAG = "XiaoMiVoipObserver"
    /**
     * Stays true until the first call whose new state is foreground and whose dependency is
     * non-null.
     */
    private var isFirstForeground = true

    /**
     * Always the single MiPushArrivedTask object, so repeated registers hand over the identical
     * Runnable.
     */
    private val arrivalCallback: Runnable = MiPushArrivedTask

    override fun onAppLifecycleChanged(oldState: LifecycleState, newState: LifecycleState) {
        if (PatchProxy.proxy(arrayOf<Any?>(oldState, newState), this, patchRedirect, false, 395929).isSupported) {
            return
        }

        // Without a notification dependency, nothing is registered or cleared, and
        // isFirstForeground keeps its value.
        val depend = DependencyHolder.getNotificationDependency() ?: run {
            VCLogHelper.logErrorFiltered(TAG, "[onAppLifecycleChanged]", "getNotificationDependency returns null.")
            return
        }

        // 首次进入前台时总是注册，之后仅在前后台状态变化时处理
        if (isFirstForeground && newState.isForeground) {
            // For example, a first foreground-to-foreground call still registers below, while a
            // later one returns as unchanged.
            isFirstForeground = false
        } else if (oldState.isForeground == newState.isForeground) {
            // Background-to-background calls, and foreground-to-foreground calls after the first,
            // end here without touching the dependency.
            VCLogHelper.logInfoFiltered(TAG, "[onAppLifecycleChanged]", "oldState==newState is ${newState.isForeground}")
            return
        }

        if (newState.isForeground) {
            VCLogHelper.logInfoFiltered(TAG, "[onAppLifecycleChanged]", "register")
            depend.register(arrivalCallback)
        } else {
            VCLogHelper.logInfoFiltered(TAG, "[onAppLifecycleChanged]", "clear")
            // A foreground-to-background change clears, including on the very first call if that
            // call reports this change.
            depend.clear()
        }
    }

    /**
     * 小米Voip到达回调事件
     */
    object MiPushArrivedTask : Runnable {
        init {
            Covode.recordClassIndex(161852)
        }

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Runs whenever the dependency invokes the registered Runnable. The body only logs and
         * hands off to VoipPushHelper.
         */
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395928).isSupported) {
                return
            }

            VCLogHelper.logInfoFiltered(TAG, "[onMiPushVoipArrived]", "start")
            VoipPushHelper.handleVoipArrived("MiPush")
        }
    }
}
