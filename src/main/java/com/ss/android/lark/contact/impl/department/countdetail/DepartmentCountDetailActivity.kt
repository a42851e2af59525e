/*
 * Shows how department member counts are tallied. The screen has a bold title, a tooltip text
 * chosen by an intent flag, and a rule image that Glide loads from a config URL picked by
 * environment and dark mode. Two overrides route through static helpers in the companion.
 * createConfigurationContext goes to createLanguageContext, which calls back into
 * superCreateConfigurationContext and wraps the result through the language manager. onStop goes
 * to onStopWithPreDraw, which calls callSuperOnStop and then may dispatch pre-draw. The public
 * forwarding methods are how those static helpers reach the superclass implementations.
 */
package com.ss.android.lark.contact.impl.department.countdetail

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.norriren.component.universe_design.util.ThemeUtils
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.inv.export.dependency.IInvitationModuleDependency
import com.ss.android.lark.inv.export.util.ConfigUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext

class DepartmentCountDetailActivity : BaseFragmentActivity() {

    val viewCache = mutableMapOf<Int, View>()

    companion object {
        // applies the app language to the configuration context
        @JvmStatic
        fun createLanguageContext(
            ctx: DepartmentCountDetailActivity, configuration: Configuration
        ): Context {
            // This must call the forwarder rather than createConfigurationContext, otherwise the
            // override would recurse back into this helper forever.
            val context = ctx.superCreateConfigurationContext(configuration)
            LanguageManager.getInstance().getHookTracker().track("lancet_hook_create_configuration", context)
            Log.i("LanguageHooker", "hook createConfigurationContext")
            // Every call is tracked and logged, and the caller receives the wrapper rather than
            // the raw configuration context.
            return LanguageManager.getInstance().getContextWrapper().wrap(context)
        }

        // stops the activity, then flushes pending pre-draw listeners
        @JvmStatic
        fun onStopWithPreDraw(activity: DepartmentCountDetailActivity) {
            // super.onStop runs first, so the pre-draw dispatch happens after stopping. It is
            // attempted only when the optimizer holds a context and the API level is at least 21,
            // and any throwable from it is swallowed.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.getViewTreeObserver().dispatchOnPreDraw();
                    } catch (ignored: Throwable) {
                    }

                }
            }
        }
    }

    fun superCreateConfigurationContext(configuration: Configuration): Context {
        return super.createConfigurationContext(configuration)
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    override fun createConfigurationContext(configuration: Configuration): Context {
        return createLanguageContext(this, configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.department_count_detail_activity)

        // The !! throws if the layout lacks this view; boldness is faked on the paint rather than
        // set through a typeface.
        findViewById<TextView>(R.id.tv_rule_title)!!.paint.apply {
            isFakeBoldText = true
        }

        // A missing flag counts as false and selects the recount-all-departments tooltip; true
        // selects the main-department-only text.
        findViewById<TextView>(R.id.tv_rule_detail)!!.setText(
            if (intent.getBooleanExtra("showDepartmentPrimaryMemberCount", false)) {
                R.string.Lark_ORMTotal_Tooltip_OnlyMainDepartmentWhenMore
            } else {
                R.string.Lark_ORMTotal_Tooltip_RecountAllDepartments
            }
        )

        // Both flags are read once per onCreate, so the image choice changes only when onCreate
        // runs again.
        val larkEnv = ApiUtils.getApi(IInvitationModuleDependency::class.java).isLarkEnv()
        val dark = LarkContext.getApplication().let {
            ThemeUtils.isDarkMode(it)
        }

        // Four config keys are possible: the environment flag picks the key family and dark mode
        // picks the variant. For example, environment false with dark true reads
        // member_count_rule_url_feishu_dark.
        val ruleUrl = if (larkEnv) {
            if (dark) {
                ConfigUtils.getString("member_count_rule_url_lark_dark")
            } else {
                ConfigUtils.getString("member_count_rule_url_lark_light")
            }
        } else {
            if (dark) {
                ConfigUtils.getString("member_count_rule_url_feishu_dark")
            } else {
                ConfigUtils.getString("member_count_rule_url_feishu_light")
            }
        }
        Glide.with(this).load(ruleUrl)
            .into(findViewById<ImageView>(R.id.iv_rule_img)!!)
    }

    /**
     * super.onStop is not called here directly; the helper calls it through callSuperOnStop.
     */
    override fun onStop() {
        onStopWithPreDraw(this)
    }

}
