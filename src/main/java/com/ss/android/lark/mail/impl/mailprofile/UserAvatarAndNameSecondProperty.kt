/*
 * A second property reference to the same userAvatarAndName Pair getter on MailProfileViewModel;
 * it records its own class index and passes its own proxy id but reads the same value.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.PropertyReference1Impl

object UserAvatarAndNameSecondProperty : PropertyReference1Impl(MailProfileViewModel::class.java, "userAvatarAndName", "getUserAvatarAndName()Lkotlin/Pair;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(104222)
    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                this,
                changeQuickRedirect,
                false,
                230836
        )

        // A handled proxy call returns its result; otherwise the Pair is read from the cast
        // receiver and returned whole.
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as MailProfileViewModel).userAvatarAndName
        }
    }
}
