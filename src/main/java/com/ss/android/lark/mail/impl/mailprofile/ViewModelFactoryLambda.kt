/*
 * A shared no-argument function that hands out a ViewModelProvider.Factory, building a new default
 * factory on each call unless PatchProxy supplies one.
 */
package com.ss.android.lark.mail.impl.mailprofile

import androidx.lifecycle.ViewModelProvider

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.DefaultViewModelFactory as JackViewModelFactory

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ViewModelFactoryLambda : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104234)
    }

    override fun invoke(): ViewModelProvider.Factory {
        val proxy = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                230854
        )

        if (proxy.isSupported) {
            return proxy.result as ViewModelProvider.Factory
        } else {
            // A fresh factory is created each time and nothing is cached in this object, so
            // callers that need a single instance must keep it themselves.
            val factory = JackViewModelFactory()
            return factory
        }
    }
}
