/*
 * Lets userAvatarAndName, a kotlin.Pair getter on MailProfileViewModel, be read through a
 * one-argument property reference. The pair is returned whole, as Any?, for the caller to unpack.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object UserAvatarAndNameProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "userAvatarAndName", "getUserAvatarAndName()Lkotlin/Pair;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104220)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230834
        )

        // When the proxy result is supported, it replaces the getter call entirely, so the getter
        // is not invoked.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).userAvatarAndName
        }
    }
}
