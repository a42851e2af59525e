package com.ss.android.vc.meeting.module.myai

import com.ss.android.vc.mvpBase.IControlListener
import com.ss.android.vc.mvpBase.MvpControl

interface AiControl : MvpControl {
    /** Asks the AI entry's view to show the current state again. */
    fun refreshView()

    /** The AI entry's view, as the control's listener. */
    interface ViewListener : IControlListener {
        fun onRefreshView()
    }
}
