/*
 * Runnable that sets the translation switch description: the status-based text from PanelWrapper
 * when enabled, otherwise the fixed no-translation string.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils

class TranslationDescUpdater(private val enabled: Boolean, private val holder: OtherSettingsViewHolder) : Runnable {
    override fun run() {
        if (enabled) {
            // A null description from PanelWrapper leaves the current text unchanged.
            PanelWrapper.getTranslationDesc(holder.translationStatus)?.let { holder.translationSwitch?.setIconDesc(it) }
        } else {
            holder.translationSwitch?.setIconDesc(ViewUtils.getString(R.string.View_G_NoTranslation_DropMenu))
        }
    }
}
