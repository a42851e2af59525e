/*
 * Lets finishEvent of MailProfileViewModel be read through a one-argument property reference
 * object whose name and JVM signature match that getter, so reflection-based callers see the same
 * property.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to finishEvent, typed by its signature as com.norriren.arch.jack.Event.
 */
object FinishEventProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "finishEvent", "getFinishEvent()Lcom/norriren/arch/jack/Event;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104208)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230822
        )

        // When PatchProxy handles the call its result is returned; otherwise the receiver is cast,
        // and a receiver of any other type throws ClassCastException.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).finishEvent
        }
    }
}
