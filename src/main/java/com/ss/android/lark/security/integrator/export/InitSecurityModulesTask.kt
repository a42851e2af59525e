package com.ss.android.lark.security.integrator.export

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.obralix.lark.emm.impl.ClipboardManagerProvider
import com.obralix.lark.emm.impl.clipboard.helper.ActionModeHelper
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener
import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.conditional.access.ConditionalAccessModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.infra.base.service.PushLogoutApi
import com.ss.android.lark.passport.infra.base.service.PushSessionInvalidApi
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback
import com.ss.android.lark.passport.signinsdk_api.contants.SwitchReasonConstants
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportRegistry
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.screen.audit.api.ScreenDetector
import com.ss.android.lark.screen.audit.impl.ScreenAuditPageConfig
import com.ss.android.lark.screenprotect.userscope.ScreenshotProtectionUserScope
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService
import com.ss.android.lark.security.integrator.audit.AuditDependencyImpl
import com.ss.android.lark.security.integrator.clipboard.createClipboardComponent
import com.ss.android.lark.security.integrator.clipboard.impl.ClipboardActionModePolicy
import com.ss.android.lark.security.integrator.watermark.WatermarkDependencyImpl
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.watermark.WatermarkModule

/**
 * Starts the security modules at launch, as the security compliance module's own start would:
 * watermark, clipboard protection (with its config, and its policy for selection menus and
 * intents out of the app), audit, conditional access (with the policy
 * engine), screenshot protection, the screenshot audit while the app is in the foreground, and
 * the passport's logout and session-invalid push handlers.
 */
class InitSecurityModulesTask : AbstractLaunchTask<Any>() {
    override fun execute(context: Context) {
        val passport = DependencyLocator.get(context, PassportContext::class.java)
        watermark = WatermarkModule(WatermarkDependencyImpl(passport))
        ClipboardManagerProvider.getInstance().initialize(createClipboardComponent())
        ActionModeHelper.setPolicy(ClipboardActionModePolicy())
        AuditManager.getInstance().init(context, AuditDependencyImpl())
        ConditionalAccessModule.getInstance().init(context)
        ScreenshotProtectionUserScope(passport, KvStorage.global(), UserScopeRequestService()).also {
            screenshotProtection = it
            PassportRegistry.register(it)
            it.init()
        }
        AppLifecycle.getInstance().run {
            // Once each, also when the app starts again in the same process.
            removeListener(screenAudit)
            addListener(screenAudit)
            unregisterListener(screenAudit)
            registerListener(screenAudit)
        }
        registerPassportPushes(context)
    }

    private fun registerPassportPushes(context: Context) {
        PassportConfigService.getService(PushLogoutApi::class.java).registerPushLogout(PassportCallback { entity ->
            val userId = entity.userId ?: return@PassportCallback
            ApiUtils.getApi(IPassportApi::class.java).logoutUser(userId, LogoutReason.PlaceHolder, null)
        })
        PassportConfigService.getService(PushSessionInvalidApi::class.java).registerPushSessionValidating(PassportCallback {
            ApiUtils.getApi(IPassportApi::class.java)
                .switchToNextValidUser(context, SwitchReasonConstants.SESSION_INVALID, null)
        })
    }

    companion object {
        private const val TAG = "InitSecurityModulesTask"

        /** The running modules (kept for the app's life). */
        @Volatile
        var watermark: WatermarkModule? = null
            private set

        @Volatile
        var screenshotProtection: ScreenshotProtectionUserScope? = null
            private set

        /**
         * Runs the screenshot audit while the app is in the foreground and the admin audits pages,
         * from the page that is on top (the page that brings the app forward is on top once it
         * resumes).
         */
        private val screenAudit = object : AppLifecycleListener, Application.ActivityLifecycleCallbacks {
            @Volatile
            private var startOnResume = false

            override fun onAppLifecycleChanged(
                oldState: AppLifecycleListener.AppLifecycleState,
                newState: AppLifecycleListener.AppLifecycleState
            ) {
                val detector = ApiUtils.getApi(ScreenDetector::class.java) ?: return
                // Only an admin's screen audit setting names pages to audit; without it nothing is
                // watched (and no media permission is asked for).
                if (newState.isForeground && !SettingManager.getInstance().getString(ScreenAuditPageConfig::class.java).isNullOrEmpty()) {
                    val top = AppLifecycle.getInstance().topActivity
                    startOnResume = top == null
                    top?.let { detector.start(it) }
                } else {
                    startOnResume = false
                    detector.stop()
                }
                Log.i(TAG, "screen audit foreground=${newState.isForeground}")
            }

            override fun onActivityResumed(activity: Activity) {
                if (startOnResume) {
                    startOnResume = false
                    ApiUtils.getApi(ScreenDetector::class.java)?.start(activity)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
    }
}
