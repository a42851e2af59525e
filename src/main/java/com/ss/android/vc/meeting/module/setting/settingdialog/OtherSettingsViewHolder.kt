package com.ss.android.vc.meeting.module.setting.settingdialog

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.ss.android.vc.common.widget.switcher.NormalSettingSwitchView
import com.ss.android.vc.lark.setting.MyVoicePrintStatus
import com.ss.android.vc.meeting.basedialog.BaseDialog4
import com.ss.android.vc.meeting.basedialog.DialogViewHolder
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/**
 * The meeting's "other settings" panel: a column of switch rows (the three meeting switches, the
 * voice print switch with its option rows, translation, float mode and the device info row).
 */
class OtherSettingsViewHolder(
    private val activity: Activity,
    private val meetingInfo: MeetingInfo?,
    private val dialog: BaseDialog4?
) : DialogViewHolder {
    val logTag = "OtherSettingsViewHolder"

    private val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    private fun row(): NormalSettingSwitchView = NormalSettingSwitchView(activity).also { root.addView(it) }

    var primarySwitch: NormalSettingSwitchView? = row()
    var secondarySwitch: NormalSettingSwitchView? = row()
    var tertiarySwitch: NormalSettingSwitchView? = row()
    var optionSwitch: NormalSettingSwitchView? = row()
    var optionView: View? = row()
    var translationSwitch: NormalSettingSwitchView? = row()
    var floatModeSwitch: NormalSettingSwitchView? = row()
    var infoSwitch: NormalSettingSwitchView? = row()

    /** The subtitle translation's current status, the key of its description. */
    var translationStatus: Int = 0

    var voicePrintEnabled = false
        private set
    var voicePrintStatus: MyVoicePrintStatus? = null
        private set

    override fun getView(): View = root

    fun setVoicePrintEnabled(enabled: Boolean) {
        voicePrintEnabled = enabled
    }

    /** Forgets the recorded voice print: the switch and its options go off. */
    fun clearVoicePrint() {
        voicePrintStatus = null
        primarySwitch?.setSwitchChecked(false)
        optionSwitch?.visibility = View.GONE
        optionView?.visibility = View.GONE
        setVoicePrintEnabled(false)
    }

    fun updateVoicePrintStatus(status: MyVoicePrintStatus) {
        voicePrintStatus = status
    }
}
