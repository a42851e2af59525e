/*
 * Defines the entries of the large-attachment action dialog. Each item takes its title from a
 * string resource when it is built. On click, every item except delete makes one navigator call
 * with the attachment's token, name or mail ids, while delete hands the click to the caller.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.attachment

import android.content.Context
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.entity.LargeAttachmentItem
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.mail.impl.service.AccountService
import com.ss.android.lark.mail.impl.view.dialog.action.ActionDialog
import com.ss.android.lark.utils.UIHelper

/** Deletes the attachment, through the caller's listener. */
class AttachmentDeleteItem(private val item: LargeAttachmentItem, private val listener: View.OnClickListener) :
    ActionDialog.ActionItem(UIHelper.getString(R.string.Mail_LargeAttachmentMobile_Delete)) {
    /**
     * The clicked view is passed through unchanged, so the caller's listener decides what deleting
     * does.
     */
    override fun onClick(view: View) = listener.onClick(view)
}

/** Saves the attachment to the device. */
class AttachmentDownloadItem(private val item: LargeAttachmentItem, private val messageId: String?) :
    ActionDialog.ActionItem(UIHelper.getString(R.string.Mail_LargeAttachmentMobile_Download)) {
    override fun onClick(view: View) {
        // Opens the file by its token and name through the navigator, with the same arguments as
        // the open-in-other-app item.
        MailFeedNavigator.openFile(item.fileToken, item.fileName, false, 0, null)
    }
}

/** Opens the attachment in another app. */
class AttachmentOpenInOtherAppItem(private val item: LargeAttachmentItem, private val messageId: String?) :
    ActionDialog.ActionItem(UIHelper.getString(R.string.Mail_LargeAttachmentMobile_OpenInOtherApp)) {
    override fun onClick(view: View) {
        MailFeedNavigator.openFile(item.fileToken, item.fileName, false, 0, null)
    }
}

/** Opens the mail the attachment was sent with. */
class AttachmentViewOriginMsgItem(private val context: Context, private val item: LargeAttachmentItem, private val messageId: String?) :
    ActionDialog.ActionItem(UIHelper.getString(R.string.Mail_LargeAttachmentMobile_ViewOriginalEmail)) {
    override fun onClick(view: View) {
        // The given message id wins, and without one the item's own message biz id is used. The
        // account is always the service's current one, not one taken from the item.
        MailFeedNavigator.openMessage(
            context, item.mailThreadBizId, messageId ?: item.mailMessageBizId, "", AccountService.getInstance().getAccountId(), false
        )
    }
}

/** Saves the attachment to the user's document space. */
class AttachmentSaveToSpaceItem(private val item: LargeAttachmentItem) :
    ActionDialog.ActionItem(UIHelper.getString(R.string.Mail_LargeAttachmentMobile_SaveToSpace)) {
    override fun onClick(view: View) {
        // Uses the clicked view's context, since this item keeps no context of its own.
        MailFeedNavigator.saveToSpace(view.context, item.fileToken, item.fileName)
    }
}

/** Forwards the attachment to a chat. */
class AttachmentForwardItem(private val item: LargeAttachmentItem) :
    ActionDialog.ActionItem(UIHelper.getString(R.string.Mail_LargeAttachmentMobile_Forward)) {
    override fun onClick(view: View) {
        MailFeedNavigator.forwardFile(view.context, item.fileToken, item.fileName)
    }
}
