/*
 * Dialog button handler that first closes the dialog and then asks the holder to clear the stored
 * voice print.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.content.DialogInterface

/**
 * 确认关闭
 */
class DismissAndRefreshListener(private val holder: OtherSettingsViewHolder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        holder.clearVoicePrint()
    }
}
