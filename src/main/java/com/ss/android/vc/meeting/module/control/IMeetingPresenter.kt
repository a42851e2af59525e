package com.ss.android.vc.meeting.module.control

/** A presenter whose creation its host triggers. */
interface IMeetingPresenter {
    fun triggerPresenterOncreate()
}
