/*
 * Holds the alert's current VcMsgInfo in a single field that the presenter reads and writes.
 * Incoming messages in onMsgInfo are passed on to the registered control listener and are not
 * stored. Storing and forwarding are therefore separate steps.
 */
package com.ss.android.vc.meeting.module.alert

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/**
 * 持有弹框数据 [VcMsgInfo] 的控制器，供 [AlertInfoPresenter] 使用。
 */
class CodeInterviewControl(meetingService: MeetingService) : MeetingControl<CodeInterviewContract.Listener, MeetingFacade>(meetingService), CodeInterviewContract {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(155062)
        }
    }
    private val TAG: String = "CodeInterviewControl@"

    /**
     * Stays null until setMsgInfo is called; onMsgInfo never writes it.
     */
    private var msgInfo: VcMsgInfo? = null

    fun getMsgInfo(): VcMsgInfo? {
        return msgInfo
    }

    fun setMsgInfo(msgInfo: VcMsgInfo?) {
        this.msgInfo = msgInfo
    }

    override fun onMsgInfo(msgInfo: VcMsgInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(msgInfo), this, changeQuickRedirect, false, 369904).isSupported) {
            return
        }
        // If no listener is registered yet, the message is dropped.
        _getControlListener()?.onMsgInfo(msgInfo)
    }

    /**
     * Does nothing when the presenter is created.
     */
    override fun onPresenterCreate() {

    }
}
