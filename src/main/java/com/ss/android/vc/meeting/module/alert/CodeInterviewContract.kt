/*
 * Declares the control side of the alert contract and the listener interface through which the
 * control pushes each VcMsgInfo on to its presenter.
 */
package com.ss.android.vc.meeting.module.alert

import com.bytedance.covode.number.Covode
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.mvpBase.MvpControl
import com.ss.android.vc.mvpBase.MvpControlListener

/**
 * 弹框规范的契约接口
 */
interface CodeInterviewContract : MvpControl {
    companion object {
        val begin = begin()

        private fun begin(): Boolean {
            Covode.recordClassIndex(155066)
            return true
        }
    }

    /**
     * Called on the control when a message arrives.
     */
    fun onMsgInfo(msgInfo: VcMsgInfo)

    interface Listener: MvpControlListener {
        companion object {
            val begin = begin()

            private fun begin(): Boolean {
                Covode.recordClassIndex(155067)
                return true
            }
        }
        // Implemented by the presenter to receive each message the control forwards.
        fun onMsgInfo(msgInfo: VcMsgInfo)
    }
}
