package com.ss.android.vc.meeting.module.notes.web

import com.ss.android.vc.meeting.framework.meeting.DisplayMode

/** The notes page opened beside the meeting (web notes), and its callback to the notes control. */
interface NotesWebContract {
    /** What the notes page tells the notes control. */
    interface NotesWebCallback {
        /** The page's model, driven by the control. */
        interface NotesWebModelDelegate {
            fun refresh()

            fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?)

            fun onTransform(src: Int, dst: Int, event: Int)
        }

        fun setNotesWebModelDelegate(delegate: NotesWebModelDelegate?)

        fun clearNotesWebModelDelegate(delegate: NotesWebModelDelegate?)

        fun onPresenterCreateDone()

        fun checkNotesAI()

        fun closeNotesExternalTip()
    }
}
