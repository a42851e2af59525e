/*
 * Binds CalendarPushFlowsDependency for Koin, resolving it to the CalendarPushFlows class.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.basesdk.dependency.CalendarPushFlowsDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CalendarPushFlowsFactory : Function2<Scope, DefinitionParameters, CalendarPushFlowsDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CalendarPushFlowsDependency {
        // The implementation type is named CalendarPushFlows without an Impl suffix; scope and
        // params are unused.
        return CalendarPushFlows()
    }
}
