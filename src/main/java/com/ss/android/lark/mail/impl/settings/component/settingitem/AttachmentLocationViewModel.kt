/*
 * Provides the settings row for attachment placement and a shared entry point for saving that
 * placement. The row shows an arrow, a fixed title and above/below checkbox text, and a click
 * opens AttachmentLocationSetActivity for this item before recording a statistics event.
 * notifyAttachmentLocationChange builds a Setting carrying just the attachment location and sends
 * it through the current user's mail service with mask 26. Its callback only logs the outcome.
 */
package com.ss.android.lark.mail.impl.settings.component.settingitem

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountResponse
import com.bytedance.lark.pb.email.client.v1.Setting
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.callback.MailResultCallback
import com.ss.android.lark.mail.impl.service.AccountService
import com.ss.android.lark.mail.impl.service.MailServiceManager
import com.ss.android.lark.mail.impl.settings.subsetting.attachmentlocation.AttachmentLocationSetActivity
import com.ss.android.lark.utils.UIHelper

class AttachmentLocationViewModel(lifecycleOwner: LifecycleOwner, model: ISettingItemModel)
    : AbsSettingItemViewModel(lifecycleOwner, model) {

    companion object {
        private const val TAG = "AttachmentLocationViewModel"
        /**
         * Mask value sent with each attachment-location update in notifyAttachmentLocationChange.
         */
        private const val UPDATE_MASK_ATTACHMENT_LOCATION = 26

        /**
         * Callable without an instance. The outcome reaches only AttachmentLocationUpdateCallback,
         * which logs it, so callers get no result or error back.
         */
        fun notifyAttachmentLocationChange(location: Setting.AttachmentLocation) {
            Log.i(TAG, "notifyAttachmentLocationChange: ${location.name}")

            val setting = Setting.Builder().attachment_location(location).build()
            // The service is looked up by the user id current at call time, so the update goes to
            // whichever account is signed in then.
            MailServiceManager.getService(AccountService.getInstance().userId)
                .updateAccount(setting, UPDATE_MASK_ATTACHMENT_LOCATION, AttachmentLocationUpdateCallback())
        }

        /**
         * Neither branch retries or touches the UI, so a failed update leaves the server setting
         * unchanged with only a log entry.
         */
        private class AttachmentLocationUpdateCallback : MailResultCallback<MailUpdateAccountResponse>() {
            override fun onSuccess(data: MailUpdateAccountResponse?) {
                Log.i(TAG, "notifyAttachmentLocationChange ok")
            }

            override fun onError(err: ErrorResult) {
                Log.e(TAG, "notifyAttachmentLocationChange err", err)
            }
        }
    }

    override fun getFunction(): ISettingItemModel.Function {
        return ISettingItemModel.Function.FUNC_ATTACHMENT_LOCATION
    }

    override fun getActionType(): ActionType {
        return ActionType.Arrow
    }

    override fun getTitle(): String {
        return UIHelper.getString(R.string.Mail_SettingsMobile_AttachmentPlacement_Title)
    }

    override fun getDescription(): String {
        return ""
    }

    /**
     * A checked value of true yields the Above text, and false yields the Below text.
     */
    override fun getCheckboxText(checked: Boolean): String {
        return if (checked) {
            UIHelper.getString(R.string.Mail_SettingsMobile_AttachmentPlacement_Above_Checkbox)
        } else {
            UIHelper.getString(R.string.Mail_SettingsMobile_AttachmentPlacement_Below_Checkbox)
        }
    }

    /**
     * If context is null, the elvis return exits before tracking, so the statistics event is
     * recorded only when the activity was started.
     */
    override fun onItemClick(view: View?, checked: Boolean) {
        // 跳转至附件位置调整页面
        context?.also {
            val jumpIntent = Intent(it, AttachmentLocationSetActivity::class.java)
            // The item id is passed under the key t_a_id, and the receiving activity must read it
            // with this same key.
            jumpIntent.putExtra("t_a_id", itemId())
            it.startActivity(jumpIntent)
        } ?: return
        MailManager.getInstance().statistics.track(listOf("all_email_attachments_above_text"))
    }
}
