package com.ss.android.vc.meeting.module.follow

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class FollowControl(meetingService: MeetingService, controlFacade: FollowControlFacade) :
    MeetingControl<IControlListener, FollowControlFacade>(meetingService, controlFacade), FollowControl2 {
    @Volatile
    private var following = false
    @Volatile
    private var followEnabled = true

    /** Whether the local user follows the shared document (sees what the sharer sees). */
    fun isFollowing(): Boolean = following

    fun setFollowing(following: Boolean) {
        this.following = following
    }

    /** The user whose view of the shared document is followed. */
    fun getFollowUserId(): String? = meetingService.getMeetingInfo().meetingData.screenSharedData?.getParticipantId()

    fun isFollowEnabled(): Boolean = followEnabled

    fun setFollowEnabled(enabled: Boolean) {
        followEnabled = enabled
    }

    /** Following is allowed while a document is shared. */
    fun isFollowAllowed(): Boolean = followEnabled && meetingService.getMeetingInfo().meetingData.sharingDocUrl != null
}
