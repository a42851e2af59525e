/*
 * Writes one info log line for each subscription change, with the meeting id, stream, user, scene,
 * resolution step and the received size and frame rate. Nothing is kept between calls.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.VideoChat

/** Records the receive settings of each subscription for the meeting's statistics. */
object VideoStreamListenerHolder {
    @JvmStatic
    fun reportRecvSetting(
        videoChat: VideoChat?, subscribe: Boolean, streamId: String?, userId: String?,
        scene: StreamSpec.Scene, resolution: StreamSpec.MultiResolution, width: Int, height: Int, fps: Int
    ) {
        // A null videoChat logs as meeting=null. The size prints as, for example, 640x360@15.
        VCLogHelper.logInfo(
            "VideoStreamListenerHolder", "[reportRecvSetting]",
            "meeting=${videoChat?.id} sub=$subscribe stream=$streamId user=$userId $scene $resolution ${width}x$height@$fps"
        )
    }
}
