/*
 * Shows an explanatory page for a Meego url that cannot be opened normally, based on the
 * Compatibility value passed in by launch. For FORCE_UPGRADE it only shows an update prompt. For
 * PLUGIN_NOT_INSTALLED it starts a plugin install, and when the install succeeds it opens the url
 * in the Meego Flutter scene and closes itself. A web link is offered when the url allows it. The
 * activity also routes its configuration context through the language module and changes its
 * onStop through companion helpers that call back into private super-forwarding methods.
 */
package com.ss.android.lark.meego.wrapper.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.norriren.framework.utils.ICUUtils
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.meego.support.MeegoCommon
import com.ss.android.lark.meego.support.MeegoLogger
import com.ss.android.lark.meego.support.PluginInstallListener
import com.ss.android.lark.meego.api.FlutterBizScene
import com.ss.android.lark.meego.wrapper.MeegoModule
import com.ss.android.lark.meego.wrapper.compatibility.Compatibility
import com.ss.android.lark.meego.wrapper.utils.MeegoLinkUtils
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.utils.ViewUtils
import com.obralix.lark.component.logger.trace.LarkLogger
import java.lang.ref.WeakReference

class MeegoAbilityTipsPage : BaseFragmentActivity() {

    /**
     * This value is read from the intent in onCreate. A missing or non-matching extra is null and
     * falls into the else branch, which only logs an error.
     */
    private var compatibility: Compatibility? = null

    /**
     * Holds the url extra, or null when the extra is absent or empty. Both the install-success
     * navigation and the web link depend on it.
     */
    var url: String? = null
        private set
    /**
     * Set to this activity in onCreate. The install listener's onSuccess checks it before opening
     * the url.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Set in onDestroy. The plugin install callbacks check it, so no toast or navigation runs
     * after the page is destroyed.
     */
    var destroyed: Boolean = false

    companion object {

        @JvmStatic
        fun launch(context: Context, url: String?, compatibility: Compatibility) {
            val intent = Intent(context, MeegoAbilityTipsPage::class.java)
            // NEW_TASK lets callers start this page from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(
                "url",
                url
            )
            // The value is read back with getSerializableExtra and a safe cast in onCreate.
            intent.putExtra(
                "compatibility",
                compatibility
            )
            context.startActivity(intent)
        }

        // 创建配置上下文后交给语言模块处理
        fun hookCreateConfigurationContext(page: MeegoAbilityTipsPage, overrideConfiguration: Configuration): Context {
            // The context is built through the private super-forwarding helper, because calling
            // the overridden createConfigurationContext here would recurse back into this hook.
            val superContext = page.createBaseConfigurationContext(overrideConfiguration)
            LanguageManager.getInstance().getHookMonitor().onHook("lancet_hook_create_configuration", superContext)
            LarkLogger.recordCallSite("modules/biz/meego/meego/", "MeegoAbilityTipsPage", "67")
            Log.i("LanguageHooker", "hook createConfigurationContext")
            return LanguageManager.getInstance().getContextWrapper().wrap(superContext)

        }

        // onStop 之后，若转场崩溃优化生效则补发一次 onPreDraw
        fun dispatchPreDrawOnStop(page: MeegoAbilityTipsPage) {
            // The base onStop always runs first. The pre-draw dispatch happens only when the
            // optimizer context is set and the API level is at least 21, and any exception it
            // throws is swallowed.
            page.onStopBase()
            if (EnterTransitionCrashOptimizer.getContext() == null) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    page.window
                        .decorView
                        .viewTreeObserver
                        .dispatchOnPreDraw()
                } catch (throwable: Throwable) {
                }
            }
        }
    }


    /**
     * Exposes super.createConfigurationContext to the companion hook, which cannot call super
     * itself.
     */
    private fun createBaseConfigurationContext(overrideConfiguration: Configuration): Context {
        return super.createConfigurationContext(overrideConfiguration)
    }

    /**
     * Opens the web form of url through MeegoModule and then closes this page. When url is null it
     * only logs and the page stays open.
     */
    fun openUrlInWebPage() {
        this?.url?.let { webUrl ->
            MeegoModule.getInstance().openWebUrl(
                this,
                MeegoLinkUtils.toWebUrl(webUrl)
            )
            finish()
        } ?: kotlin.run {
            MeegoLogger.debug("openUrlInWebPage, url is null or empty")
        }
    }

    /**
     * Exposes super.onStop to dispatchPreDrawOnStop, because onStop itself is overridden to call
     * that helper.
     */
    private fun onStopBase() {
        super.onStop()
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return hookCreateConfigurationContext(this, overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityRef = WeakReference(this)
        compatibility = intent.getSerializableExtra("compatibility") as? Compatibility
        // An empty extra becomes null, so later code only needs a null check.
        url = this?.intent?.getStringExtra("url")?.takeIf { it.isNotEmpty() }
        MeegoLogger.debug("onCreated, compatibility:$compatibility url: $url")
        setContentView(R.layout.activity_tips_meego)
        when (compatibility) {
            Compatibility.FORCE_UPGRADE -> {
                findViewById<AppCompatImageView?>(R.id.meego_icon)?.setImageResource(R.drawable.illustration_empty_neutral_to_be_upgraded)
                val meegoText = ICUUtils.icuFormat(
                    UIHelper.getString(R.string.Meego_Shared_MobileCommon_UnableToViewPleaseUpdateApp_EmptyState),
                    "APP_DISPLAY_NAME",
                    UIHelper.getAppName()
                )
                findViewById<TextView?>(R.id.meego_text)?.text = meegoText
            }

            Compatibility.PLUGIN_NOT_INSTALLED -> {
                // Starts the install or update. The start and progress callbacks are ignored.
                MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().installOrUpdatePluginIfNeed(
                    object : PluginInstallListener() {

                        override fun onStart() {
                        }

                        override fun onProgress(progress: Int) {
                        }

                        // On failure a toast is shown only while the page is alive, and the page
                        // stays open.
                        override fun onError(message: String) {
                            if (!destroyed) {
                                ViewUtils.showToastShort(UIHelper.getString(R.string.Lark_Legacy_LoadingFailed))
                            }
                        }

                        override fun onSuccess() {
                            if (!destroyed) {
                                activityRef?.get()?.let {
                                    // A null url skips both the navigation and finish, so the page
                                    // stays on the upgrading message.
                                    url?.let { safeUrl ->
                                        MeegoModule.getMeegoApi().open(
                                            FlutterBizScene.MEEGO,
                                            this@MeegoAbilityTipsPage,
                                            safeUrl,
                                            UrlParams.newBuilder().build()
                                        )
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                )
                // The upgrading image and text are set right after the install starts, whatever
                // its outcome.
                findViewById<AppCompatImageView?>(R.id.meego_icon)?.setImageResource(R.drawable.meego_upgrading)
                findViewById<TextView?>(R.id.meego_text)?.setText(R.string.Lark_Shared_Project_UpgradingGoToWeb_Text)
            }

            else -> {
                MeegoLogger.error("unsupported compatibility type!")
            }
        }
        findViewById<CommonTitleBar?>(R.id.meego_title_bar)?.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // The link is shown only for a non-empty url that shouldHideWebEntry does not reject. In
        // every other case it stays hidden.
        url?.takeIf { !it.isNullOrEmpty() }?.let {
            if (MeegoLinkUtils.shouldHideWebEntry(Uri.parse(it))) {
                findViewById<TextView?>(R.id.meego_link)?.visibility = View.GONE
            } else {
                findViewById<TextView?>(R.id.meego_link)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.meego_link)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        openUrlInWebPage()
                    }
                })
            }
        } ?: kotlin.run {
            findViewById<TextView?>(R.id.meego_link)?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set after super.onDestroy, so install callbacks that arrive later skip their
        // UI work.
        destroyed = true
    }

    override fun onStop() {
        // onStop delegates entirely to the companion helper, which calls super.onStop through
        // onStopBase.
        dispatchPreDrawOnStop(this)
    }
}
