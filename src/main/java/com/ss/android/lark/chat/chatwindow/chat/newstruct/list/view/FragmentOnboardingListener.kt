/*
 * Routes the onboarding popup's buttons back to the owning ChatPinListFragment. Close only
 * dismisses the popup, while detail calls NewStructPinHitPoint.report(1), opens the pin detail and
 * then dismisses the popup. Each handler first offers the call to PatchProxy and stops there if
 * the proxy reports it as supported.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.NewStructPinHitPoint
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding.PinOnboardingPopup

class FragmentOnboardingListener(private val fragment: ChatPinListFragment) : PinOnboardingPopup.OnboardingListener {
    override fun onClose() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 154468).isSupported) return
        fragment.pinOnboardingPopup?.dismiss()
    }

    override fun onDetail() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 154469).isSupported) return
        NewStructPinHitPoint.report(1)
        // The popup is dismissed after openPinDetail runs, and the ?. call skips dismissal when
        // pinOnboardingPopup is null.
        fragment.openPinDetail()
        fragment.pinOnboardingPopup?.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(77553)
        }
    }
}
