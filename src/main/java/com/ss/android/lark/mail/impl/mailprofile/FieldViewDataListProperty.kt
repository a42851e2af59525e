/*
 * Lets the fieldViewDataList getter of MailProfileViewModel, which returns a java.util.List, be
 * read through a one-argument property reference that takes the view model as its receiver.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object FieldViewDataListProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "fieldViewDataList", "getFieldViewDataList()Ljava/util/List;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104212)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230826
        )

        // The proxy's result takes precedence when it reports isSupported; otherwise the list
        // comes straight from the getter, and no copy is made here.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).fieldViewDataList
        }
    }
}
