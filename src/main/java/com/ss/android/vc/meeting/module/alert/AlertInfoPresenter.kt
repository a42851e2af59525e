/*
 * Connects CodeInterviewControl to AlertInfoViewControl for alert dialogs. Reads and writes of the
 * message info go through to the control, which owns the stored value. Incoming messages travel
 * the other way: the control calls onMsgInfo on this presenter as its listener, and the presenter
 * passes them on to the view control. View events are not handled.
 */
package com.ss.android.vc.meeting.module.alert

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.control.MeetingPresenter
import com.ss.android.vc.meeting.module.control.MeetingRouter
import com.ss.android.vc.mvpBase.MvpEvent

class AlertInfoPresenter(control: CodeInterviewControl, viewControl: AlertInfoViewControl)
    : MeetingPresenter<CodeInterviewControl, AlertInfoViewControl, MeetingRouter>(control, viewControl), CodeInterviewContract.Listener, AlertInfoContract.MsgInfoHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(155063)
        }
    }
    private val TAG: String = "AlertInfoPresenter"

    override fun dispatchViewEvent(event: MvpEvent) {}

    override fun getMsgInfo(): VcMsgInfo? {
        // When the proxy handles the call, its result is returned in place of the control's value.
        val redirector = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 369905)
        if (redirector.isSupported) {
            return redirector.result as VcMsgInfo?
        }
        // Yields null both when the control is absent and when no message has been stored.
        return control?.getMsgInfo()
    }

    override fun setMsgInfo(msgInfo: VcMsgInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(msgInfo), this, changeQuickRedirect, false, 369906).isSupported) {
            return
        }
        control?.setMsgInfo(msgInfo)
    }

    override fun onMsgInfo(msgInfo: VcMsgInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(msgInfo), this, changeQuickRedirect, false, 369907).isSupported) {
            return
        }
        // Forwards the message to the view only; it is not stored here, so getMsgInfo does not see
        // it.
        viewControl?.onMsgInfo(msgInfo)
    }
}
