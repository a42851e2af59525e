/*
 * Runs configured safe-mode actions when an activity is created. registerLifecycleCallbacks
 * attaches PageLifecycleCallbacks to the application, and its onActivityCreated calls
 * runPageActions with the new activity. That method filters the current page config's profiles
 * against the activity class and the device, then looks up each matching action, executes it and
 * reports the result. Profiles not marked to run every time are moved into the local config's
 * executed set and saved before they execute. Every method first offers the call to the change
 * redirect hook and returns early when the hook reports it handled it.
 */
package com.norriren.component.safemode.v2.page

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.safemode.v2.action.SafeModeActionRegistry
import com.norriren.component.safemode.v2.config.SafeModeConfigManager
import com.norriren.component.safemode.v2.statistic.SafeModeStatistics
import com.norriren.framework.utils.ApkUtil
import com.norriren.framework.utils.ProcessUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.component.logger.trace.ComponentLogger

object PageActionMonitor {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(55636)
    }

    /**
     * Reads the app version name, update version code, SDK level and process name once per call,
     * then collects every matching profile before running any action, so matching and executing
     * happen in two separate passes.
     */
    fun runPageActions(activity: Activity) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, patchRedirect, false, 96505).isSupported) {
            return
        }
        val appVersion = ApkUtil.getAppVersionName(LarkContext.getApplication())
        val minUpdateVersion = ApkUtil.getUpdateVersionCode(LarkContext.getApplication())
        val osVersion = Build.VERSION.SDK_INT
        val curProcessName = ProcessUtils.getProcessName(LarkContext.getApplication())
        val pageActionList = SafeModeConfigManager.currentPageConfig().newPageActionProfileList
        val willExecuteList: MutableList<PageActionProfile> = ArrayList()
        for (profile in pageActionList) {
            // A profile must name this activity's class exactly, while every other constraint is
            // ignored when it is empty or not positive. Update bounds are inclusive: with
            // minUpdateVersion 100, maxUpdateVersion 0 and a device code of 120, the profile
            // matches because 100 <= 120 and a max of 0 means no upper bound. An osVersion of 29
            // on SDK 30 rejects it.
            if (TextUtils.equals(profile.pageName, activity.javaClass.name)
                && (TextUtils.isEmpty(profile.appVersion) || TextUtils.equals(appVersion, profile.appVersion))
                && (profile.osVersion <= 0 || profile.osVersion == osVersion)
                && (profile.minUpdateVersion <= 0 || profile.minUpdateVersion <= minUpdateVersion)
                && (profile.maxUpdateVersion <= 0 || profile.maxUpdateVersion >= minUpdateVersion)
                && (TextUtils.isEmpty(profile.processName) || TextUtils.equals(
                    curProcessName,
                    profile.processName
                ))
            ) {
                willExecuteList.add(profile)
            }
        }
        for (profile in willExecuteList) {
            // A profile with no action name, or whose name has no registered action, is skipped
            // and nothing is recorded for it.
            val action = profile.actionName?.let { SafeModeActionRegistry.getAction(it) }
            if (action != null) {
                // A one-shot profile is added to the executed set, removed from the local pending
                // list and saved before execute runs, so an action that then throws has already
                // been recorded as executed.
                if (!profile.executeEverytime) {
                    SafeModeConfigManager.localConfig().pageConfig.executedActionSet.add(profile)
                    SafeModeConfigManager.localConfig().pageConfig.newPageActionProfileList.remove(profile)
                    SafeModeConfigManager.saveLocalConfig()
                }
                // The action's return value goes unchanged to the statistics report together with
                // the action's own name.
                val info = action.execute(profile.externalInfo)
                SafeModeStatistics.reportPageAction(action.actionName(), info)
            }
        }
    }

    /**
     * Only onActivityCreated does any work; the other callbacks return after the hook check and do
     * nothing more.
     */
    class PageLifecycleCallbacks internal constructor() : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity, savedInstanceState),
                    this,
                    patchRedirect,
                    false,
                    96497
                ).isSupported
            ) {
                return
            }
            // Catching Throwable keeps any failure from matching, config saving or an action out
            // of the activity's creation; the error is logged and the activity carries on.
            try {
                runPageActions(activity)
            } catch (th: Throwable) {
                val errorMsg = "page action error " + th.message
                ComponentLogger.recordLocation("modules/platform-feature/safemode/", "PageMonitor\$init\$1", "34")
                Log.e("safe_mode_2_0_PageMonitor", errorMsg)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            val patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    patchRedirect,
                    false,
                    96498
                ).isSupported
            ) {
                return
            }
        }

        override fun onActivityResumed(activity: Activity) {
            val patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    patchRedirect,
                    false,
                    96501
                ).isSupported
            ) {
                return
            }
        }

        override fun onActivityPaused(activity: Activity) {
            val patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    patchRedirect,
                    false,
                    96502
                ).isSupported
            ) {
                return
            }
        }

        override fun onActivityStopped(activity: Activity) {
            val patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    patchRedirect,
                    false,
                    96500
                ).isSupported
            ) {
                return
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            val patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity, outState),
                    this,
                    patchRedirect,
                    false,
                    96503
                ).isSupported
            ) {
                return
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            val patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    patchRedirect,
                    false,
                    96499
                ).isSupported
            ) {
                return
            }
        }

        /**
         * These callback methods read this companion's hook field, not the outer object's field of
         * the same name.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(55637)
            }
        }
    }

    /**
     * Each call registers a new callbacks instance, so calling this twice would run matching
     * actions twice for each created activity.
     */
    fun registerLifecycleCallbacks() {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 96504).isSupported) {
            return
        }
        LarkContext.getApplication()
            .registerActivityLifecycleCallbacks(PageLifecycleCallbacks())
    }
}
