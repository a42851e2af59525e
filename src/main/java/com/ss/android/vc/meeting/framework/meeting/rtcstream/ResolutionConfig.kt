package com.ss.android.vc.meeting.framework.meeting.rtcstream

/** What a stream is subscribed for: the resolution step and its frame rate. */
class ResolutionConfig @JvmOverloads constructor(@JvmField var res: Int = 0, @JvmField var fps: Int = 0)
