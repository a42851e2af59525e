/*
 * Handles the confirm button of a disable dialog: it closes the dialog, unchecks the primary
 * switch, hides the option switch and view, then marks voice print disabled on the holder.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.content.DialogInterface
import android.view.View

class ConfirmDisableListener(private val holder: OtherSettingsViewHolder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        holder.primarySwitch?.setSwitchChecked(false)
        holder.optionSwitch?.visibility = View.GONE
        holder.optionView?.visibility = View.GONE
        holder.setVoicePrintEnabled(false)
    }
}
