/*
 * Lets the Boolean showEmptyPage getter of MailProfileViewModel be read through a one-argument
 * property reference that takes the view model as its receiver.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object ShowEmptyPageProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "showEmptyPage", "getShowEmptyPage()Z", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104216)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230830
        )

        // A handled proxy call supplies the result; otherwise the flag is read from the receiver
        // and returned boxed as Any?.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).showEmptyPage
        }
    }
}
