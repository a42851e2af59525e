/*
 * Tracks the width and height to request for one user's stream, taking the first usable source
 * among the subscription size, the video size and the resolution config.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream.extra

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.meeting.framework.meeting.rtcstream.ResolutionConfig

/**
 * RTC 拉视频流时的附加信息：宽高与 userId
 */
class StreamExtraInfo(
    width: Int = 0,

    height: Int = 0,

    val userId: String
) {

    var width: Int = width
        private set

    var height: Int = height
        private set

    /**
     * Both sub getters only mirror width and height.
     */
    val subWidth: Int
        get() = width

    val subHeight: Int
        get() = height

    fun updateSize(subWidth: Int, subHeight: Int, videoWidth: Int, videoHeight: Int, resConfig: ResolutionConfig?) =
        setWidthAndHeight(subWidth, subHeight, videoWidth, videoHeight, resConfig)

    /**
     * A pair is taken only if both of its sides are nonzero. For example, sub 640x0 with video
     * 1280x720 gives 1280x720, and if both pairs contain a zero the code falls through to the
     * fallback.
     */
    fun setWidthAndHeight(subWidth: Int, subHeight: Int, videoWidth: Int, videoHeight: Int, resConfig: ResolutionConfig?) {
        when {
            subWidth != 0 && subHeight != 0 -> {
                width = subWidth
                height = subHeight
                VCLogHelper.info(TAG, "[setWidthAndHeight]", "use subWidth and subHeight")
            }
            videoWidth != 0 && videoHeight != 0 -> {
                width = videoWidth
                height = videoHeight
                VCLogHelper.info(TAG, "[setWidthAndHeight]", "use videoWidth and videoHeight")
            }
            else -> {
                if (resConfig == null) {
                    VCLogHelper.info(TAG, "[setWidthAndHeight]", "resConfig is null. use default")
                }

                // The fallback is square, so a res of 360 sets 360x360.
                val res = resConfig?.res ?: ResolutionConfig().res
                width = res
                height = res
            }
        }
    }

    override fun toString(): String {
        return "width: $width, height: $height, userId: $userId"
    }
    companion object {
        private const val TAG = "VCStreamExtraInfo"
    }
}
