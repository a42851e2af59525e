package com.ss.android.vc.meeting.module.multi

import android.view.Surface
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/**
 * Drives the webinar live page: tells it the microphone state when bound and each time the page
 * resumes while listening, and hands the page's orientation to the RTC engine.
 */
class WebinarLivePresenter(private val meetingService: MeetingService) {
    private var view: WebinarLiveView? = null
    private var listening = false
    var mIsLandscape = false
        private set
    var rotation = Surface.ROTATION_0
        private set

    private val resumeObserver = Runnable { if (listening) refreshAudio() }

    fun bindView(view: WebinarLiveView) {
        this.view = view
        refreshAudio()
    }

    fun registerListeners() {
        listening = true
        meetingService.pageResumeNotifier.addObserver(resumeObserver)
    }

    fun unregisterListeners() {
        listening = false
        meetingService.pageResumeNotifier.removeObserver(resumeObserver)
    }

    fun setMIsLandscape(isLandscape: Boolean) {
        mIsLandscape = isLandscape
        RtcEngine.getInstance().setLandscape(isLandscape)
    }

    fun updateVcRtcServiceRotation(rotation: Int) {
        this.rotation = rotation
    }

    private fun refreshAudio() {
        view?.updateBottomBarAudio(meetingService.getMeetingState().isMicMuted())
    }
}
