/*
 * Turns the primary switch on, shows the option switch and view, and marks voice print enabled on
 * the holder.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.content.DialogInterface
import android.view.View

class ConfirmEnableListener(private val holder: OtherSettingsViewHolder) : DialogInterface.OnClickListener {
    /**
     * No dismiss call is made, so the dialog stays open after this runs.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        holder.primarySwitch?.setSwitchChecked(true )
        holder.optionSwitch?.visibility = View.VISIBLE
        holder.optionView?.visibility = View.VISIBLE
        holder.setVoicePrintEnabled(true)
    }
}
