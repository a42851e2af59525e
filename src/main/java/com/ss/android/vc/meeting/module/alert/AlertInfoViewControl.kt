/*
 * Shows a message's text as a toast, and drops messages whose text is missing.
 */
package com.ss.android.vc.meeting.module.alert

import android.view.ViewGroup
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.control.BaseContentPresenter

/** Shows the meeting service's messages on the meeting page. */
open class AlertInfoViewControl(container: ViewGroup?, meetingViewHost: MeetingViewHost?) :
    BaseContentPresenter<AlertInfoContract.MsgInfoHolder>(container, meetingViewHost) {
    fun onMsgInfo(msgInfo: VcMsgInfo) {
        val message = msgInfo.message
        // Null and empty text both skip the toast, so a message without text leaves nothing on
        // screen.
        if (!message.isNullOrEmpty()) ToastUtils.showToast(message)
    }
}
