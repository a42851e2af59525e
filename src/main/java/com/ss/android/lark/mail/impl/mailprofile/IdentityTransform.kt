/*
 * A single shared State-to-State function that hands back its input unchanged unless PatchProxy
 * supplies a different result; because it is an object, every use shares one instance.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.State

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object IdentityTransform : Lambda<State>(1), Function1<State, State> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104232)
    }

    override fun invoke(liveData: State): State {
        val proxy = PatchProxy.proxy(
                arrayOf<Any>(liveData),
                this,
                changeQuickRedirect,
                false,
                230852
        )

        if (proxy.isSupported) {
            return proxy.result as State
        } else {
            // The same instance is returned, not a copy, so identity comparisons against the input
            // still hold.
            return liveData
        }
    }
}
