package com.ss.android.vc

import android.app.Activity
import com.ss.android.vc.dependency.IVideoChatDependency

/**
 * The meeting module's process-wide entry: the host's dependency, the call being set up, and the
 * activities a meeting flow holds and lets go.
 */
class VcManager private constructor() {
    companion object {
        private val INSTANCE = VcManager()
        private val callInfo = CallInfo()

        @JvmStatic
        fun getInstance(): VcManager = INSTANCE

        @JvmStatic
        fun getDependency(): IVideoChatDependency = VideoChatModule.getDependency()

        @JvmStatic
        fun getCallInfo(): CallInfo = callInfo
    }

    /** The call being rung or set up: when it started (elapsed realtime, ms). */
    class CallInfo {
        @Volatile
        var startTime: Long = 0L
    }

    fun reportCustomException(throwable: Throwable, tag: String, extra: Map<String, String>?) {
        getDependency().reportCustomException(throwable, tag, extra)
    }

    /** Lets go of an activity a meeting flow opened: it is finished unless already finishing. */
    fun releaseActivity(activity: Activity) {
        if (!activity.isFinishing) activity.finish()
    }
}
