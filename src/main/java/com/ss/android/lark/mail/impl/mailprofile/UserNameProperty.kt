/*
 * Lets the String userName getter of MailProfileViewModel be read through a one-argument property
 * reference that takes the view model as its receiver.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object UserNameProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "userName", "getUserName()Ljava/lang/String;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104224)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230838
        )

        // The proxy goes first: a supported result returns at once, and only otherwise is the
        // receiver cast and its getter called.
        if (proxy.isSupported) {
            return proxy.result
        } else {
            return (receiver as MailProfileViewModel).userName
        }
    }
}
