/*
 * Supplies an IGetDataCallback<Boolean> as a Koin definition function: invoke defers to PatchProxy
 * when it reports support and otherwise creates a DefaultDataCallback.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.IGetDataCallback
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CallbackFactory : Lambda<IGetDataCallback<Boolean>>(2), Function2<Scope, DefinitionParameters, IGetDataCallback<Boolean>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96785)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): IGetDataCallback<Boolean> {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207308)
        if (result.isSupported) {
            // Only IGetDataCallback itself is checked at runtime; the Boolean type argument is
            // erased, so this cast cannot verify the callback's data type.
            return result.result as IGetDataCallback<Boolean>
        }
        // A new callback is created on each unpatched call.
        return DefaultDataCallback()
    }
}
