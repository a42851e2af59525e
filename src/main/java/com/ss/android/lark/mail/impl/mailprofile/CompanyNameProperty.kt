/*
 * Lets MailProfileViewModel.companyName, a String getter, be read through a one-argument property
 * reference, so code that takes a KProperty1 can read the company name from a view model.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object CompanyNameProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "companyName", "getCompanyName()Ljava/lang/String;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104226)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230840
        )

        // A handled proxy call returns its own result; otherwise the receiver is cast to
        // MailProfileViewModel.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).companyName
        }
    }
}
