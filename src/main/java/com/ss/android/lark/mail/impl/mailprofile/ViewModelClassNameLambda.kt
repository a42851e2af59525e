/*
 * A no-argument function that yields the JVM name of the KClass it was built with; the name is
 * worked out on each call and not cached.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ViewModelClassNameLambda constructor(private val viewModelClass: KClass<out Any>): Lambda<String>(0), Function0<String> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(104231)
        }
    }

    override fun invoke(): String {
        val proxy = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                230851
        )

        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            // Class.name gives the binary name, so a nested class comes out with a dollar sign, as
            // in Outer$Inner, rather than the dotted Kotlin name.
            val javaClass = viewModelClass.java
            return javaClass.name
        }
    }
}
