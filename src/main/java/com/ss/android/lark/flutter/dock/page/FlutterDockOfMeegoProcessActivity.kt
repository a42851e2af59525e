/*
 * Extends the dock activity with the same language and stop handling as
 * CrossToMeegoProcessActivity. The superclass creates the configuration context and the language
 * manager wraps it. onStop runs the superclass stop and then a guarded pre-draw dispatch on the
 * decor view. The companion functions hold this logic and reach superclass behaviour only through
 * createSuperConfigurationContext and callSuperOnStop.
 */
package com.ss.android.lark.flutter.dock.page

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.LarkLogger

class FlutterDockOfMeegoProcessActivity : FlutterDockActivity() {
    companion object {
        @JvmStatic
        fun hookConfigurationContext(activity: FlutterDockOfMeegoProcessActivity, newConfig: Configuration): Context {
            // Using the super helper instead of activity.createConfigurationContext keeps this
            // hook from calling itself.
            val createConfigurationContext =
                activity.createSuperConfigurationContext(newConfig)
            LanguageManager.getInstance().getConfigurationHookListener()
                .onEvent("lancet_hook_create_configuration", createConfigurationContext)
            LarkLogger.markLocation("modules/biz/meego/flutter-dock/", "FlutterDockOfMeegoProcessActivity", "67")
            Log.i("LanguageHooker", "hook createConfigurationContext")
            return LanguageManager.getInstance().getLanguageContextWrapper().wrap(createConfigurationContext)
        }

        @JvmStatic
        fun dispatchPreDrawOnStop(activity: FlutterDockOfMeegoProcessActivity) {
            activity.callSuperOnStop()
            val headcard = activity
            // The dispatch is skipped when the optimizer has no context or the API level is below
            // 21, and failures during dispatch are swallowed.
            if (null != EnterTransitionCrashOptimizer.getContext() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val viewTreeObserver = headcard.window.decorView.viewTreeObserver
                    viewTreeObserver.dispatchOnPreDraw()
                } catch (th: Throwable) {
                    //ignore
                }
            }
        }
    }

    fun createSuperConfigurationContext(configuration: Configuration): Context {
        return super.createConfigurationContext(configuration)
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return hookConfigurationContext(this, overrideConfiguration)
    }

    /**
     * super.onStop is reached through dispatchPreDrawOnStop, so a direct super call here would run
     * it twice.
     */
    override fun onStop() {
        dispatchPreDrawOnStop(this)
    }

}
