/*
 * Koin-shaped Function2 yielding PermissionAuditApi: invoke returns PatchProxy's result when it is
 * flagged supported, and otherwise constructs a PermissionAuditApiImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.middleground.permission.audit.PermissionAuditApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PermissionAuditProvider: Function2<Scope, DefinitionParameters, PermissionAuditApi> {

    init {
        Covode.recordClassIndex(96769)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): PermissionAuditApi {
        // The arguments go into the array in declaration order, Scope then DefinitionParameters,
        // alongside this object and its changeQuickRedirect field.
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207292
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as PermissionAuditApi
        }
        return PermissionAuditApiImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
