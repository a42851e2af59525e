/*
 * Hosts the add-or-modify tab screen by placing one AddTabModifyFragment over the window content
 * and passing it the launching intent's extras. Creating a configuration context goes through a
 * companion hook that records the base context and returns it wrapped by LanguageManager. Stopping
 * also goes through the companion, which runs the real onStop first and may then force a pre-draw
 * pass.
 */
package com.ss.android.lark.tab.space.tab.add.modify

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.core.ComponentLogger

/**
 * 添加或修改TAB的Activity
 */
class AddTabModifyActivity : BaseFragmentActivity() {

    private var tabFragment: AddTabModifyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment gets the intent extras unchanged as its arguments.
        tabFragment = AddTabModifyFragment().apply {
            arguments = intent.extras
        }
        // commitAllowingStateLoss lets this run even after state has been saved, at the cost of
        // the transaction possibly not being restored.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, tabFragment!!)
                .commitAllowingStateLoss()
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration?): Context {
        return hookCreateConfigurationContext(this@AddTabModifyActivity, overrideConfiguration)
    }

    /**
     * Exposes the superclass implementation to the companion hook; calling
     * createConfigurationContext there would re-enter the override endlessly.
     */
    fun createBaseConfigurationContext(overrideConfiguration: Configuration?)
            = super.createConfigurationContext(overrideConfiguration)

    /**
     * super.onStop is reached only through dispatchPreDraw, which calls superOnStop before
     * anything else.
     */
    override fun onStop() {
        dispatchPreDraw(this)
    }

    fun superOnStop() = super.onStop()

    companion object {
        @JvmStatic
        fun hookCreateConfigurationContext(context: AddTabModifyActivity, overrideConfiguration: Configuration?): Context {
            // The caller receives LanguageManager's wrapper around this context, not the context
            // itself.
            val ctx = context.createBaseConfigurationContext(overrideConfiguration)
            LanguageManager.getInstance().getHookRecorder().record("lancet_hook_create_configuration", ctx)
            ComponentLogger.logLocation("modules/biz/im/chat/", "AddTabModifyActivity", "67")
            Log.i("LanguageHooker", "hook createConfigurationContext")
            return LanguageManager.getInstance().getContextWrapper().wrap(ctx)
        }

        /**
         * 先执行onStop，转场优化开启时再主动触发一次预绘制
         */
        @JvmStatic
        fun dispatchPreDraw(activity: AddTabModifyActivity) {
            activity.superOnStop()
            // The pre-draw dispatch runs only when the optimizer context is non-null and on
            // Lollipop or later, and any Throwable from it is swallowed.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    }
                } catch (ignore: Throwable) {
                    // ignore
                }
            }
        }
    }
}
