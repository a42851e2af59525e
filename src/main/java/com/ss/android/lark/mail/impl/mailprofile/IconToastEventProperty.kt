/*
 * Lets iconToastEvent, an Event getter on MailProfileViewModel, be read through a one-argument
 * property reference that takes the view model as its receiver.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object IconToastEventProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "iconToastEvent", "getIconToastEvent()Lcom/norriren/arch/jack/Event;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104206)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230820
        )

        // A handled proxy call returns its result unchanged; otherwise the event object is read
        // directly from the cast receiver.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).iconToastEvent
        }
    }
}
