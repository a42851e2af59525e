/*
 * A check box for letting participants edit notes; refresh disables it whenever the view
 * dependency reports audience-only.
 */
package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.jxlh.R

/** Who may edit the meeting's notes. */
class EditNotesSettingBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckSettingBlock(context, attrs, R.string.View_M_AllowParticipantsToEditNotes) {
    fun refresh() {
        // A missing dependency leaves it enabled.
        checkBox.isEnabled = viewDependency?.isAudienceOnly() != true
    }
}
