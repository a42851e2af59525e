/*
 * Gives the conditional access code a way to ask whether an Activity is the app's main window,
 * through two nested interfaces answered by the security compliance module's dependency.
 */
package com.ss.android.lark.conditional.access.dependency

import android.app.Activity
import com.ss.android.lark.security.integrator.export.SecurityComplianceModule
import javax.inject.Inject

/** What the conditional access needs of the app: which page is its main window. */
class ConditionalAccessDependency @Inject constructor() {
    interface ActivityDependency {
        fun isMainActivity(activity: Activity): Boolean
    }

    interface AppDependency {
        fun getActivityDependency(): ActivityDependency
    }

    private val appDependency = object : AppDependency {
        // A new stateless ActivityDependency is built on each call, and each one asks the module
        // again for every activity.
        override fun getActivityDependency(): ActivityDependency = object : ActivityDependency {
            override fun isMainActivity(activity: Activity): Boolean =
                SecurityComplianceModule.getDependency().isInstanceOfMainActivity(activity)
        }
    }

    fun getAppDependency(): AppDependency = appDependency
}
