/*
 * Builds a two-option radio group in code, preselects the stored attachment placement and reports
 * every new choice to the view model.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.attachmentlocation

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import com.bytedance.lark.pb.email.client.v1.Setting
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.service.MailServiceManager
import com.ss.android.lark.mail.impl.settings.component.settingitem.AttachmentLocationViewModel
import com.ss.android.lark.mail.impl.view.BaseMailFragmentActivity

/**
 * Lets the user place attachments above or below the text of mail being written.
 */
class AttachmentLocationSetActivity : BaseMailFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val group = RadioGroup(this)
        val top = RadioButton(this).apply { id = R.id.mail_attachment_location_top; setText(R.string.Mail_SettingsMobile_AttachmentPlacement_Above_Checkbox) }
        val bottom = RadioButton(this).apply { id = R.id.mail_attachment_location_bottom; setText(R.string.Mail_SettingsMobile_AttachmentPlacement_Below_Checkbox) }
        group.addView(top)
        group.addView(bottom)
        val current = MailServiceManager.getInstance().userInfo?.setting?.attachment_location
        // Only a stored TOP selects the top button; BOTTOM, any other value or missing user info
        // selects the bottom one.
        group.check(if (current == Setting.AttachmentLocation.TOP) top.id else bottom.id)
        // The listener is attached after the initial check, so preselecting reports no change. Any
        // checked id other than the top button's is reported as BOTTOM.
        group.setOnCheckedChangeListener { _, checkedId ->
            AttachmentLocationViewModel.notifyAttachmentLocationChange(
                if (checkedId == top.id) Setting.AttachmentLocation.TOP else Setting.AttachmentLocation.BOTTOM
            )
        }
        setContentView(group)
    }
}
