package com.ss.android.vc.meeting.module.preview.interview

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.preview.view.PreviewView

/** The interview preview: the interview shown, its participants and tips. */
interface InterviewContract {
    interface InterviewView {
        /** The interview preview's data. */
        interface InterviewViewModel

        fun refreshView()

        fun bindViews()

        fun setVideoChat(videoChat: VideoChat?)

        fun onViewChanged(oldView: PreviewView?, currentView: PreviewView)

        fun setTipText(tipsText: String?)
    }
}
