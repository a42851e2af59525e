package com.ss.android.vc.meeting.module.notes.mvp

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.model.MeetingShareUtils
import java.util.WeakHashMap

/**
 * The notes control as its pull and close tasks see it: its tag, its listener, and who is writing
 * the notes (the workers, the current one's avatar, and the pull interval).
 */
interface NotesPresenter {
    fun getTAG(): String

    fun _getControlListener(): NotesMvpView.ControlListener?

    /** The workers of one presenter. */
    class WorkerState {
        var count = 0
        val list: MutableList<String> = ArrayList()
        val avatars: MutableMap<String, String?> = LinkedHashMap()
        var currentUserId: String? = null
        var currentAvatarUrl: String? = null
        var pollInterval = 30_000L
    }

    val workerState: WorkerState
        get() = synchronized(states) { states.getOrPut(this) { WorkerState() } }

    var mNotesWorkerCount: Int
        get() = workerState.count
        set(value) {
            workerState.count = value
        }

    val mNotesWorkerList: MutableList<String>
        get() = workerState.list

    val mNotesWorkerAvatars: MutableMap<String, String?>
        get() = workerState.avatars

    var mCurrentWorkerUserId: String?
        get() = workerState.currentUserId
        set(value) {
            workerState.currentUserId = value
        }

    var mCurrentWorkerAvatarUrl: String?
        get() = workerState.currentAvatarUrl
        set(value) {
            workerState.currentAvatarUrl = value
        }

    var mPollInterval: Long
        get() = workerState.pollInterval
        set(value) {
            workerState.pollInterval = value
        }

    companion object {
        private val states = WeakHashMap<NotesPresenter, WorkerState>()
    }
}

/* What the notes control asks of the other controls through its proxy. */

fun NotesRootControlProxy.isWebinarMeeting(): Boolean = getMeetingService()?.getVideoChat()?.getType() == VideoChat.Type.WEBINAR

fun NotesRootControlProxy.isShareBox(): Boolean = isShareBoxOn

fun NotesRootControlProxy.isNotesControlOpened(): Boolean =
    getMeetingService()?.getControlContainer()?.getRootControl()?.getNotesControl()?.isRecording() == true

/** Hides the meeting page's controls (the bottom bar) while the notes show. */
fun NotesRootControlProxy.hideControl() = closeBottomBar()

/** The notes are being written: the meeting's recording of them starts. */
fun NotesRootControlProxy.startRecording() {
    getMeetingService()?.getMeetingInfo()?.getMeetingDetail()?.setRecording(true)
}

fun NotesRootControlProxy.getSharingDocUrl(): String? = getMeetingService()?.getMeetingInfo()?.meetingData?.sharingDocUrl

fun NotesRootControlProxy.isSharePaused(): Boolean = getMeetingService()?.getMeetingInfo()?.meetingData?.isSharePaused == true

fun NotesRootControlProxy.isShareStopping(): Boolean = getMeetingService()?.getMeetingInfo()?.meetingData?.isShareStopping == true

fun NotesRootControlProxy.startFollowing() {
    (getMeetingService()?.getControlContainer()?.getRootControl()?.getFollowControl() as FollowControl?)?.setFollowing(true)
}

fun NotesRootControlProxy.getShareSessionId(): String? = getMeetingService()?.getMeetingInfo()?.meetingData?.shareSessionId

fun NotesRootControlProxy.isShareSessionActive(): Boolean = MeetingShareUtils.isSharing(getMeetingService())
