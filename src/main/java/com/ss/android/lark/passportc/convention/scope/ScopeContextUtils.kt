/*
 * Resolves a Context from a UserScopeView that must also be an Activity, Service, Fragment or
 * View.
 */
package com.ss.android.lark.passportc.convention.scope

import android.app.Activity
import android.app.Service
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

object ScopeContextUtils {

    @JvmStatic
    fun getScopeContext(scope: UserScopeView): Context {
        // Activity and Service are returned directly. A Fragment uses requireContext, which throws
        // if it is not attached. Any other implementor fails with an IllegalStateException.
        return when (scope) {
            is Activity -> scope
            is Service -> scope
            is Fragment -> scope.requireContext()
            is View -> scope.context
            else -> throw IllegalStateException(
                "UserScopeView should a instance of Activity, Service, Fragment or View. " +
                        "Found: ${scope.javaClass}"
            )
        }
    }

}
