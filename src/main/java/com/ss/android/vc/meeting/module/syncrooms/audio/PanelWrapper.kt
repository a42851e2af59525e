/*
 * Builds the switch dialog's content as a vertical column of two text rows. A click on either row
 * first calls into the audio switch view and then dismisses the dialog; a null view or dialog just
 * skips its own call.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog2

/**
 * The room audio switch's panel: system audio or the room's audio, as the switch dialog shows it.
 */
class PanelWrapper(
    private val activity: Activity,
    private val dialog: BaseDialog2?,
    private val viewControl: AudioSwitchView?,
    private val viewDependency: SyncRoomsController?
) {
    fun createView(): View {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        // The system row asks the switch view to show its dialog, while the other row reports a
        // switch change.
        val system = TextView(activity).apply {
            setText(R.string.View_G_SystemAudio)
            setOnClickListener {
                viewControl?.showDialog()
                dialog?.dismiss()
            }
        }
        val phone = TextView(activity).apply {
            setText(R.string.View_G_PhoneAudio)
            setOnClickListener {
                viewControl?.onSwitchChanged()
                dialog?.dismiss()
            }
        }
        root.addView(system)
        root.addView(phone)
        return root
    }
}
