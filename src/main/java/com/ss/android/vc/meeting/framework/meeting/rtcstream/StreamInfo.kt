/*
 * Holds one stream's id, audio and video flags, video index, display size and resolution.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream

class StreamInfo(
        val streamId: String, var video: Boolean, var audio: Boolean, var videoIndex: Int) {

    var displayWidth: Int = 0
    var displayHeight: Int = 0

    var resolution: ResolutionConfig? = null
}
