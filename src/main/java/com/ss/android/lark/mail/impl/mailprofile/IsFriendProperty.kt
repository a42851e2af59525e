/*
 * Lets the Boolean isFriend getter of MailProfileViewModel be read through a one-argument property
 * reference. Its JVM name is isFriend rather than getIsFriend, as Kotlin does for is-prefixed
 * properties.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object IsFriendProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "isFriend", "isFriend()Z", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104202)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230816
        )

        // The value comes back boxed as Any?, from the proxy if it handles the call and from the
        // cast receiver otherwise.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).isFriend
        }
    }
}
