/*
 * Lets toastEvent, an Event getter on MailProfileViewModel, be read through a one-argument
 * property reference that takes the view model as its receiver.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object ToastEventProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "toastEvent", "getToastEvent()Lcom/norriren/arch/jack/Event;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104204)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230818
        )

        // If the proxy reports isSupported its result is returned instead; otherwise the event is
        // read from the receiver after casting it.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).toastEvent
        }
    }
}
