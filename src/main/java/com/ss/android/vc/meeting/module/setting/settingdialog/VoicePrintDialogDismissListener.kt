/*
 * Internal singleton button handler that only closes the dialog, ignoring which button was
 * pressed.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.content.DialogInterface

internal object VoicePrintDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
