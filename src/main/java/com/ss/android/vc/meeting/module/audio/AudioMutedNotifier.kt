/*
 * A Runnable that holds a mute flag fixed at construction and, when run, passes that flag to each
 * listener in the manager's dataChangeListeners.
 */
package com.ss.android.vc.meeting.module.audio

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class AudioMutedNotifier internal constructor(private val manager: MeetingAudioManager, private val muted: Boolean) : Runnable {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(155097)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 369961).isSupported) {
            return
        }
        // The list is read when run, not at construction, so it reaches whoever is registered
        // then; null entries are skipped.
        for (listener in manager.dataChangeListeners) {
            listener?.onAudioMuted(muted)
        }
    }
}
