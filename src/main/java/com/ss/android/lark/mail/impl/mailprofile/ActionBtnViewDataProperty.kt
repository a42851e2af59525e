/*
 * Lets MailProfileViewModel.actionBtnViewData be read through a one-argument property reference
 * whose name and JVM signature match the real getter.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object ActionBtnViewDataProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "actionBtnViewData", "getActionBtnViewData()Lcom/ss/android/lark/mail/impl/mailprofile/action/ActionBtnViewData;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104210)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230824
        )

        // A handled proxy call wins and its result is returned unchanged; otherwise the receiver
        // must be a MailProfileViewModel or the cast throws.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).actionBtnViewData
        }
    }
}
