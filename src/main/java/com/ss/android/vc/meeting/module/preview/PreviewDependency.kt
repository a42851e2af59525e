package com.ss.android.vc.meeting.module.preview

import com.ss.android.vc.meeting.module.preview.syncroom.SyncRoomsView

/** What the meeting preview (the page before joining) needs of the meeting it opens for. */
interface PreviewDependency {
    val isMicEnabled: Boolean

    val isCameraEnabled: Boolean

    /** The preview's rooms row, once the page has one. */
    val syncRoomsView: SyncRoomsView?

    /** What the preview opened for: 1 group call, 2 meeting, 3 calendar meeting, 4 meeting, 5 phone call, 7 interview. */
    fun previewType(): Int?

    fun getPreviewType(): Int? = previewType()

    fun meetingOrUniqueId(): String

    fun groupId(): String

    fun getPreviewExtra(): String?

    fun clearMeetingNumber()

    val isSyncRoomsEnabled: Boolean

    fun isWebinar(): Boolean

    fun isE2EE(): Boolean
}
