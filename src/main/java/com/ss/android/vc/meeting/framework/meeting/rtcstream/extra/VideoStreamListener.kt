/*
 * Keeps one process-wide map from stream id to user id for the video streams currently subscribed.
 * Subscribe and unsubscribe calls update it, and releasing the meeting's streams empties it. Each
 * change is logged together with the running count. The single instance comes from getInstance,
 * and the concurrent map lets single puts, removes and reads come from different threads without
 * outside locking.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream.extra

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.VideoChat

/** Counts the video streams received, for the meeting's billing events. */
class VideoStreamListener private constructor() {
    private val subscribed = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun onStreamSubscribed(videoChat: VideoChat?, streamId: String, userId: String, width: Int, height: Int) {
        // Keyed by stream id, so subscribing the same stream again replaces its user and leaves
        // the count unchanged.
        subscribed[streamId] = userId
        VCLogHelper.logInfo(TAG, "[onStreamSubscribed]", "meeting=${videoChat?.id} $streamId $userId ${width}x$height count=${subscribed.size}")
    }

    fun onStreamUnsubscribed(videoChat: VideoChat?, streamId: String, userId: String) {
        // Removing an unknown stream id changes nothing, and the logged count stays the same.
        subscribed.remove(streamId)
        VCLogHelper.logInfo(TAG, "[onStreamUnsubscribed]", "meeting=${videoChat?.id} $streamId $userId count=${subscribed.size}")
    }

    fun getSubscribedCount(): Int = subscribed.size

    /** All of the meeting's streams were released. */
    fun onStreamsReleased(videoChat: VideoChat?) {
        // The count is logged before clearing, so it shows how many streams were still held at
        // release.
        VCLogHelper.logInfo(TAG, "[onStreamsReleased]", "meeting=${videoChat?.id} count=${subscribed.size}")
        subscribed.clear()
    }

    companion object {
        private const val TAG = "VideoStreamListener"
        private val INSTANCE = VideoStreamListener()

        @JvmStatic
        fun getInstance(): VideoStreamListener = INSTANCE
    }
}
