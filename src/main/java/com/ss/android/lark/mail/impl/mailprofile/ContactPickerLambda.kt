/*
 * A one-argument function that, given the profile view model, opens the contact picker with that
 * view model's userId and the fragment's current selected and excluded ids. Because it holds the
 * fragment, it can be created once and run later against whichever view model it is given.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.mail.contact.impl.router.ContactRouter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

class ContactPickerLambda constructor(private val fragment: MailProfileFragment): Lambda<Unit>(1), Function1<MailProfileViewModel, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(104228)
        }
    }

    override fun invoke(viewModel: MailProfileViewModel) {
        if (PatchProxy.proxy(
                arrayOf<Any>(viewModel),
                this,
                changeQuickRedirect,
                false,
                230845
        ).isSupported ?: false
        ) return
        // fragment.context is null once the fragment is detached, and it is passed on as is.
        ContactRouter.getInstance().openContactPicker(fragment.context, viewModel.userId, 1, fragment.selectedIds(), fragment.excludedIds())
    }
}
