/*
 * Supplies PermissionCApi to Koin; invoke first gives PatchProxy a chance to return a supported
 * PermissionCApi and otherwise creates a new PermissionCImpl each time it is called.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.middleground.permission.permissionc.PermissionCApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PermissionCObjectFactory: Function2<Scope, DefinitionParameters, PermissionCApi> {

    init {
        Covode.recordClassIndex(96766)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): PermissionCApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207289
        )
        if (proxyResult.isSupported) {
            // A supported result of another type throws ClassCastException at this cast rather
            // than falling back to PermissionCImpl.
            return proxyResult.result as PermissionCApi
        }
        return PermissionCImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
