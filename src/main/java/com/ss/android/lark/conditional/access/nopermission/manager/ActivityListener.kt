/*
 * Counts the main activities that are currently alive. It does this by adjusting
 * NoPermissionModuleManager.activityCount from lifecycle callbacks. The count goes up on create
 * and down on destroy, and only for activities the app's activity dependency reports as main.
 * Other activities leave the count untouched.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import android.app.Activity
import android.os.Bundle
import com.ss.android.lark.appcontext.applifecycle.ActivityLifecycleListener
import com.ss.android.lark.conditional.access.ConditionalAccessModule
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

/** 统计存活的主 Activity 数量 **/
internal class ActivityListener : ActivityLifecycleListener() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Chains to the base listener first, so its handling runs before the count changes.
        super.onActivityCreated(activity, savedInstanceState)
        if (ConditionalAccessModule.getInstance().dependency.getAppDependency().getActivityDependency().isMainActivity(activity)) {
            // The counter is not clamped, so create and destroy must arrive in pairs for it to
            // match the number of live main activities.
            NoPermissionModuleManager.activityCount++
            ScsLogger.info("NoPermissionModuleManager",
                "onActivityCreated, MainActivity listener, activity:$activity, count: ${NoPermissionModuleManager.activityCount}")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (ConditionalAccessModule.getInstance().dependency.getAppDependency().getActivityDependency().isMainActivity(activity)) {
            // This undoes the increment from onActivityCreated for the same kind of activity.
            NoPermissionModuleManager.activityCount--
            ScsLogger.info("NoPermissionModuleManager",
                "onActivityDestroyed, MainActivity listener, activity:$activity, count: ${NoPermissionModuleManager.activityCount}")
        }
    }
}
