/*
 * Declares the view-side contract for alert dialogs and a nested holder for the nullable VcMsgInfo
 * they show.
 */
package com.ss.android.vc.meeting.module.alert

import com.bytedance.covode.number.Covode
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.mvpBase.MvpView

/**
 * 弹窗与页面的规范
 */
interface AlertInfoContract : MvpView {
    companion object {
        /**
         * Evaluated once when the companion initializes; records the class index and always stores
         * true.
         */
        val begin = begin()

        private fun begin(): Boolean {
            Covode.recordClassIndex(155068)
            return true
        }
    }

    /**
     * Both accessors allow null, so callers must handle the case where no message has been set.
     */
    interface MsgInfoHolder: MeetingContext {
        companion object {
            val begin = begin()

            private fun begin(): Boolean {
                Covode.recordClassIndex(155069)
                return true
            }
        }

        fun getMsgInfo(): VcMsgInfo?
        fun setMsgInfo(msgInfo: VcMsgInfo?)
    }
}
