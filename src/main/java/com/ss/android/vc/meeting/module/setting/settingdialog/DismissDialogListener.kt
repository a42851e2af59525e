/*
 * Stateless singleton button handler that only closes the dialog it is attached to.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
