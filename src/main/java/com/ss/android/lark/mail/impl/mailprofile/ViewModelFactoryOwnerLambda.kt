/*
 * A no-argument function that returns the default ViewModelProvider.Factory of the
 * ViewModelStoreOwner it was built with, looking it up on each call rather than storing it.
 */
package com.ss.android.lark.mail.impl.mailprofile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * owner is typed only as ViewModelStoreOwner, but invoke also needs it to implement
 * HasDefaultViewModelProviderFactory.
 */
class ViewModelFactoryOwnerLambda(private val owner: ViewModelStoreOwner): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(104233)
        }
    }

    override fun invoke(): ViewModelProvider.Factory {
        val proxy = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                230853
        )

        // If owner does not implement HasDefaultViewModelProviderFactory, the cast throws
        // ClassCastException once the proxy declines.
        return if (proxy.isSupported) {
            proxy.result as ViewModelProvider.Factory
        } else {
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        }
    }
}
