/*
 * A check box for letting participants create notes; refresh disables it whenever the view
 * dependency reports audience-only.
 */
package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.jxlh.R

/** Who may create the meeting's notes. */
class CreateNotesSettingBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckSettingBlock(context, attrs, R.string.View_M_AllowParticipantsToCreateNotes) {
    fun refresh() {
        // A missing dependency leaves it enabled.
        checkBox.isEnabled = viewDependency?.isAudienceOnly() != true
    }
}
