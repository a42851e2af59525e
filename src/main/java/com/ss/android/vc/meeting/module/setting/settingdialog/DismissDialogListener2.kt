/*
 * Behaves the same as DismissDialogListener: a stateless singleton that closes its dialog
 * whichever button was clicked.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.content.DialogInterface

object DismissDialogListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
