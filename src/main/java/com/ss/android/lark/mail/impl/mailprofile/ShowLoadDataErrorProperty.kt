/*
 * Lets the Boolean showLoadDataError getter of MailProfileViewModel be read through a one-argument
 * property reference, using the same proxy-first lookup as the other property objects shown here.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object ShowLoadDataErrorProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "showLoadDataError", "getShowLoadDataError()Z", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104218)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230832
        )

        // The receiver cast is reached only when the proxy declines, so only that path needs a
        // MailProfileViewModel.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).showLoadDataError
        }
    }
}
