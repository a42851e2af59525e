/*
 * Serves as a short-lived trampoline activity that opens a Flutter page for a caller in another
 * process. launch packs a method name, page params and a page class name into an intent; onCreate
 * reads them back, starts the page through LKFlutterUtils and then finishes. The companion helpers
 * hold the bodies of three overrides and reach the framework code only through the callSuper
 * helper methods, so the overrides do not call themselves. Configuration contexts are wrapped for
 * language handling. onStop adds a guarded pre-draw dispatch, and startActivityForResult passes
 * through a clipboard-protection check that can show a toast instead of launching.
 */
package com.ss.android.lark.flutter.dock.page

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.container.api.LKFlutterUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.meego.support.MeegoLogger
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.component.logger.trace.LarkLogger
import com.obralix.lark.emm.impl.clipboard.helper.ActionModeHelper

/**
 * @Description: 用于从主端跳转到meego进程的跳板Activity。
 */
class CrossToMeegoProcessActivity : AppCompatActivity() {

    companion object CrossToMeegoLauncher {
        @JvmStatic
        fun hookConfigurationContext(activity: CrossToMeegoProcessActivity, newConfig: Configuration): Context {
            // This must go through createSuperConfigurationContext, because calling
            // activity.createConfigurationContext here would re-enter this hook and recurse
            // without end.
            val createConfigurationContext = activity.createSuperConfigurationContext(newConfig)
            LanguageManager.getInstance().getConfigurationHookListener()
                .onEvent("lancet_hook_create_configuration", createConfigurationContext)
            LarkLogger.markLocation("modules/biz/meego/flutter-dock/", "CrossToMeegoProcessActivity", "67")
            Log.i("LanguageHooker", "hook createConfigurationContext")
            // The caller gets the language wrapper's result rather than the plain configuration
            // context, so resources resolved from it follow the language manager.
            return LanguageManager.getInstance().getLanguageContextWrapper().wrap(createConfigurationContext)
        }

        @JvmStatic
        fun dispatchPreDrawOnStop(activity: CrossToMeegoProcessActivity) {
            // super.onStop runs first and always, since Android throws if an overridden onStop
            // never reaches the superclass.
            activity.callSuperOnStop()
            val headcard = activity
            // The dispatch runs only when the optimizer has a context and the API level is 21 or
            // higher, and any Throwable it raises is swallowed so stopping cannot fail here.
            if (null != EnterTransitionCrashOptimizer.getContext() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val viewTreeObserver = headcard.window.decorView.viewTreeObserver
                    viewTreeObserver.dispatchOnPreDraw()
                } catch (th: Throwable) {
                    //ignore
                }
            }
        }

        /**
         * 剪切板安全管控：需要拦截时提示不能粘贴到外部应用，否则正常跳转
         */
        @JvmStatic
        fun startActivityWithPasteCheck(activity: CrossToMeegoProcessActivity, intent: Intent, requestCode: Int, bundle: Bundle?) {
            val self = activity
            // The launch is replaced by a toast only when protection is enabled, interception is
            // not skipped and shouldIntercept(intent) is true. For example, with protection
            // disabled the method returns after the super call without consulting shouldIntercept.
            if (ActionModeHelper.isProtectionEnabled()) {
                if (ActionModeHelper.isInterceptionSkipped()) {
                    self.callSuperStartActivityForResult(intent, requestCode, bundle)
                    return
                }
            } else {
                self.callSuperStartActivityForResult(intent, requestCode, bundle)
                return
            }

            if (ActionModeHelper.shouldIntercept(intent)) {
                UDToast.show(self, UIHelper.getString(R.string.Lark_PasteProtectMobileOS_CantPasteToExternalApp))
            } else {
                self.callSuperStartActivityForResult(intent, requestCode, bundle)//原有逻辑
            }
        }

        /**
         * The extra keys written here must match those read in handleOpenPageIntent, and the
         * method name only has an effect when it equals "open_page", the value FlutterPageRouter
         * passes.
         */
        fun launch(
            context: Context,
            methodName: String,
            params: FlutterPageParams,
            pageClazz: Class<out BaseFlutterActivity>
        ) {
            val intent = Intent(
                context,
                CrossToMeegoProcessActivity::class.java
            )
            // NEW_TASK lets context be a non-Activity context, which Android otherwise rejects in
            // startActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("key_method_name", methodName)
            intent.putExtra("key_params", params)
            intent.putExtra("key_page_class_name", pageClazz.name)
            context.startActivity(intent)
        }
    }

    /**
     * This exposes the superclass implementation to the companion helpers, which cannot call super
     * themselves.
     */
    fun createSuperConfigurationContext(configuration: Configuration): Context {
        return super.createConfigurationContext(configuration)
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    fun callSuperStartActivityForResult(intent: Intent, requestCode: Int, bundle: Bundle?) {
        super.startActivityForResult(intent, requestCode, bundle)
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return hookConfigurationContext(this, overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception while reading the intent or resolving the page class, such as
        // ClassNotFoundException from Class.forName, is logged instead of crashing the trampoline.
        try {
            handleOpenPageIntent()
        } catch (e: Exception) {
            MeegoLogger.error("CrossToMeegoProcessActivity, doExecute error", e)
        }

        // finish runs whether or not a page was started, so this activity does not stay open after
        // onCreate.
        finish()
    }

    /**
     * super.onStop is reached inside dispatchPreDrawOnStop via callSuperOnStop, so a direct super
     * call here would run it twice.
     */
    override fun onStop() {
        dispatchPreDrawOnStop(this)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        startActivityWithPasteCheck(this, intent, requestCode, options)
    }

    private fun handleOpenPageIntent() {
        // With a null intent there is nothing to open, and onCreate still finishes.
        val intent = this.intent ?: return

        val methodName = intent.getStringExtra("key_method_name")
        val params = intent.getParcelableExtra<Parcelable>("key_params")
        val pageClassName = intent.getStringExtra("key_page_class_name")

        // Any other method name, including null, is ignored.
        if ("open_page" == methodName) {
            startFlutterPage(params, pageClassName)
        }
    }

    private fun startFlutterPage(params: Parcelable?, pageClassName: String?) {
        // Nothing starts when params is missing or is another Parcelable type, or when no page
        // class name was sent.
        if (params is FlutterPageParams && pageClassName != null) {
            Class.forName(pageClassName).let {
                it as? Class<out BaseFlutterActivity>
            }?.let {
                LKFlutterUtils.startFlutter(this, params, it)
            }
        }
    }
}
