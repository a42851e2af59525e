/*
 * Lifecycle callbacks from start through stop, a notice that the notes worker user changed, and a
 * query for whether notes are open.
 */
package com.ss.android.vc.meeting.module.notes.contract

import com.bytedance.covode.number.Covode

interface NotesListener {

    companion object {
        init {
            Covode.recordClassIndex(158545)
        }
    }

    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()

    fun onWorkerChanged(userId: String?)

    fun isNotesOpen(): Boolean
}
