/*
 * Supplies the ResupdateDependency as a Koin definition function: invoke lets PatchProxy answer
 * first and otherwise builds a ResupdateDependencyImpl, using the Scope and DefinitionParameters
 * only in the proxy call.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.doc.resupdate.ResupdateDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ResupdateFactory : Lambda<ResupdateDependency>(2), Function2<Scope, DefinitionParameters, ResupdateDependency> {

    /**
     * Shared across the singleton and passed to PatchProxy on every invoke; as a mutable public
     * field, a value assigned from outside affects all later calls.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96774)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ResupdateDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207297)
        if (result.isSupported) {
            return result.result as ResupdateDependency
        }
        return ResupdateDependencyImpl()
    }
}
