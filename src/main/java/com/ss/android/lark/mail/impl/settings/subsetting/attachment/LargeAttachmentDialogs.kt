/*
 * Builds and shows the dialogs of the large-attachment settings screen. These are a sort sheet, a
 * per-attachment action sheet, and confirmations for deleting one attachment or several. Every
 * public show method passes its built dialog to showDialog. That method first dismisses whatever
 * this instance showed before, so one instance keeps at most one of its dialogs on screen. Each
 * dialog is then shown through showSecureDialog, which sets or clears the window's FLAG_SECURE
 * according to the screen-protection switch at that moment. Button and item clicks go through
 * small private listener classes that only forward to the caller's lambdas or DeleteCallback.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.attachment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.framework.utils.MimeTypeUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.entity.LargeAttachmentItem
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.LargeAttachmentDialogs.DeleteCallback
import com.ss.android.lark.mail.impl.utils.MailStringUtils.icu
import com.ss.android.lark.mail.impl.utils.TimeFormatUtils
import com.ss.android.lark.mail.impl.view.dialog.action.ActionDialog
import com.ss.android.lark.mail.impl.widget.dialog.controller.CustomDialogController
import com.ss.android.lark.mail.impl.widget.dialog.selectsheet.SelectSheetBuilder
import com.ss.android.lark.pb.mails.LargeAttachmentStatus
import com.ss.android.lark.screenprotect.utils.ScreenProtectUtils
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.utils.UIHelper

/**
 * 大附件管理的弹窗弹出类
 * 避免弹窗重叠的处理
 */
class LargeAttachmentDialogs(val context: Context) {

    /**
     * Dialogs shown by this instance. showDialog keeps this to one entry, but the list is not
     * pruned when the user closes a dialog, so it can still hold a closed dialog until the next
     * dismissAll.
     */
    private val shownDialogs: MutableList<Dialog> = mutableListOf()

    /**
     * dismiss掉已经展示的弹窗
     */
    fun dismissAll() {
        // Dismisses in insertion order, then clears the list so a later call does not touch these
        // dialogs again.
        shownDialogs.forEach { it.dismiss() }
        shownDialogs.clear()
    }

    private fun showDialog(dialog: Dialog) {
        // Dismissing before adding is what prevents overlap. If the order were reversed, the new
        // dialog would already be in the list and would be dismissed along with the old ones.
        dismissAll()
        shownDialogs.add(dialog)
        // The dialog is tracked before it is shown, so a later dismissAll from another show call
        // can close it.
        dialog.showSecureDialog()
    }

    /**
     * 展示排序弹窗
     * @param rule 排序方式的id
     * @param delegate 改变排序方式后回调给外部
     */
    fun showSortDialog(rule: Int, delegate: (newSortRule: Int) -> Unit) {
        Log.i(TAG, "showSortDialog")
        val builder = SelectSheetBuilder(context)

        // Four options are registered under the ids of LargeAttachmentSortRule, and selected(rule)
        // marks the current one. The user's choice reaches delegate through SortOptionListener.
        showDialog(builder.title(UIHelper.getString(R.string.Mail_LargeAttachmentMobile_SortBy)).titleBold(true)
            .addOption(
                LargeAttachmentSortRule.CreateTimeNewToOld.id, UIHelper.getString(R.string.Mail_LargeAttachmentMobile_SortFromNewToOld)
            ).addOption(
                LargeAttachmentSortRule.CreateTimeOldToNew.id, UIHelper.getString(R.string.Mail_LargeAttachmentMobile_SortFromOldToNew)
            ).addOption(
                LargeAttachmentSortRule.FileLargeToSmall.id, UIHelper.getString(R.string.Mail_LargeAttachmentMobile_SortFromBigToSmall)
            )
            .addOption(
                LargeAttachmentSortRule.FileSmallToLarge.id, UIHelper.getString(R.string.Mail_LargeAttachmentMobile_SortFromSmallToBig)
            )
            .selected(rule)
            .onItemSelectedListener(SortOptionListener(delegate))
            .build())
    }

    /**
     * 展示更多弹窗
     */
    fun showMoreDialog(
        item: LargeAttachmentItem,
        messageId: String?,
        deleteCallback: DeleteCallback?
    ) {
        Log.i(TAG, "showMoreDialog")
        // The icon is chosen from the MIME type guessed from the file name, with the name itself
        // also passed to the helper.
        val attachmentHelper = MailManager.getInstance().getAttachmentHelper()
        val iconRes = attachmentHelper.getAttachmentIcon(MimeTypeUtils.getMimeType(item.fileName), item.fileName)
        // 格式化创建时间
        val subTitle = "${MimeTypeUtils.formatFileSize(item.fileSize)} ｜ ${
            TimeFormatUtils.formatTime(item.createdTime * 1000)
        }"
        // The header shows the file name and a subtitle of formatted size and creation time.
        // createdTime is multiplied by 1000 before formatting, so a stored 1,600,000,000 is passed
        // as 1,600,000,000,000.
        val params = ActionDialog.ActionDialogParams.ActionDialogParamsBuilder()
            .icon(iconRes)
            .title(item.fileName)
            .subtitle(subTitle)
            .hasDivider(true)
            .build()
        // Items appear in the order they are added: delete, download, open in another app, view
        // original message, save to space, then forward.
        val actionItems = mutableListOf<ActionDialog.ActionItem>()
        // This item deletes nothing itself. Its click only calls deleteCallback.onDelete, and a
        // null callback makes the click do nothing.
        actionItems.add(AttachmentDeleteItem(item, DeleteItemClickListener(deleteCallback)))
        actionItems.add(AttachmentDownloadItem(item, messageId))
        actionItems.add(AttachmentOpenInOtherAppItem(item, messageId))
        actionItems.add(AttachmentViewOriginMsgItem(context, item, messageId))
        actionItems.add(AttachmentSaveToSpaceItem(item))
        // Forward is left out for BANNED attachments, so they get five items while every other
        // status gets six.
        if (LargeAttachmentStatus.BANNED != item.status) {
            actionItems.add(AttachmentForwardItem(item))
        }
        val dialog = ActionDialog.ActionDialogBuilder(context)
            .params(params)
            .items(actionItems)
            .build()
        // Replaces any dialog this instance is currently showing.
        showDialog(dialog)
    }

    /**
     * 批量删除二次确认框
     * @param deleteCount 选中的数量
     * @param onConfirm 删除回调函数
     * @param onCancel 取消回调函数
     */
    fun showMultiDeleteConfirmDialog(
        deleteCount: Int,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        Log.i(TAG, "showMultiDeleteConfirmDialog")
        // The title fills num with deleteCount, so 3 yields the text for three attachments.
        // Outside touches do not close this dialog, so the user must press one of the two buttons.
        showDialog(UDDialogBuilder(context)
            .title(icu(R.string.Mail_Shared_LargeAttachment_DeleteMultiple_Title, "num", deleteCount.toString()))
            .message(UIHelper.getString(R.string.Mail_Shared_LargeAttachment_DeleteMultiple_Desc))
            .addActionButton(
                UDBaseDialogBuilder.ActionBuilder()
                    .actionResId(R.id.ud_dialog_btn_primary)
                    .text(UIHelper.getString(R.string.Mail_Shared_LargeAttachment_DeleteMultiple_Delete))
                    .onClickListener(MultiDeleteConfirmClickListener(onConfirm))
                    .textColorRes(R.color.function_danger_500)
            )
            .addActionButton(
                UDBaseDialogBuilder.ActionBuilder()
                    .actionResId(R.id.ud_dialog_btn_secondary)
                    .text(UIHelper.getString(R.string.Mail_Shared_LargeAttachment_DeleteMultiple_Cancel))
                    .onClickListener(MultiDeleteCancelClickListener(onCancel))
                    .textColorRes(R.color.text_title)
            )
            .cancelOnTouchOutside(false)
            .controller(CustomDialogController(context, DELETE_COUNT_DOWN) { count, primaryBtn ->
                if (count == 0) {
                    // A count of 0 ends the wait: the primary button is enabled and gets back its
                    // normal Delete label and danger color.
                    primaryBtn.isEnabled = true
                    primaryBtn.text = UIHelper.getString(R.string.Mail_Shared_LargeAttachment_DeleteMultiple_Delete)
                    primaryBtn.setTextColor(context.resources.getColor(R.color.function_danger_500))
                } else {
                    // Any non-zero count, such as 3, keeps the primary button disabled, shows the
                    // countdown text with num 3, and uses the disabled color. DELETE_COUNT_DOWN
                    // (5) is the value handed to the controller.
                    primaryBtn.isEnabled = false
                    primaryBtn.text = icu(R.string.Mail_Shared_LargeAttachment_DeleteMultiple_DeleteCountdown, "num", count.toString())
                    primaryBtn.setTextColor(context.resources.getColor(R.color.text_disable))
                }
            })
            .build())
    }

    /**
     * 单个附件删除二次确认框
     * @param fileName 被删除的附件名字
     * @param onConfirm 删除回调函数
     * @param onCancel 取消回调函数
     */
    @JvmOverloads
    fun showDeleteConfirmDialog(
        fileName: String?,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        Log.i(TAG, "showDeleteConfirmDialog")
        // Uses the same two-button layout as the batch dialog but without the countdown
        // controller, so Delete can be pressed at once. A null fileName is filled in as an empty
        // string. @JvmOverloads lets Java callers leave out onCancel.
        showDialog(UDDialogBuilder(context)
            .title(UIHelper.getString(R.string.Mail_Shared_LargeAttachment_DeleteAttachment_Title))
            .message(icu(R.string.Mail_Shared_LargeAttachment_DeleteAttachment_Desc, "fileName", fileName ?: ""))
            .addActionButton(
                UDBaseDialogBuilder.ActionBuilder()
                    .actionResId(R.id.ud_dialog_btn_primary)
                    .text(UIHelper.getString(R.string.Mail_Shared_LargeAttachment_DeleteAttachment_Delete))
                    .onClickListener(DeleteConfirmClickListener(onConfirm))
                    .textColorRes(R.color.function_danger_500)
            )
            .addActionButton(
                UDBaseDialogBuilder.ActionBuilder()
                    .actionResId(R.id.ud_dialog_btn_secondary)
                    .text(UIHelper.getString(R.string.Mail_Shared_LargeAttachment_DeleteAttachment_Cancel))
                    .onClickListener(CancelClickListener(onCancel))
                    .textColorRes(R.color.text_title)
            )
            .cancelOnTouchOutside(false)
            .build())
    }

    /**
     * 单个附件删除弹窗点击“确认删除”Button的CallBack
     * @param onConfirm 删除回调函数
     */
    private class DeleteConfirmClickListener(
        private val onConfirm: () -> Unit
    ) : DialogInterface.OnClickListener {
        /**
         * The which argument is ignored, so any click routed here runs onConfirm.
         */
        override fun onClick(di: DialogInterface?, which: Int) {
            onConfirm.invoke()
        }
    }

    /**
     * 单个附件删除弹窗点击“取消”Button的CallBack
     * @param onCancel 取消回调函数
     */
    private class CancelClickListener(private val onCancel: (() -> Unit)?) :
        DialogInterface.OnClickListener {
        /**
         * With a null onCancel, the Cancel click does nothing beyond what the dialog itself does.
         */
        override fun onClick(p0: DialogInterface?, which: Int) {
            onCancel?.invoke()
        }
    }

    /**
     * 删除的CallBack
     */
    interface DeleteCallback {
        /**
         * Invoked from the more dialog's Delete item through DeleteItemClickListener. The
         * implementer decides what a delete request leads to.
         */
        fun onDelete()
    }

    /**
     * 点击“删除”Item的监听
     * @param callback 回调函数
     */
    private class DeleteItemClickListener(
        private val callback: DeleteCallback?
    ) : View.OnClickListener {
        /**
         * A null callback turns the item click into a no-op.
         */
        override fun onClick(v: View?) {
            callback?.onDelete()
        }
    }

    /**
     * 批量附件删除弹窗点击“确认”Button的CallBack
     * @param onConfirm 删除回调函数
     */
    private class MultiDeleteConfirmClickListener(
        private val onConfirm: () -> Unit
    ) : DialogInterface.OnClickListener {

        /**
         * Ignores which and runs onConfirm with no arguments.
         */
        override fun onClick(p0: DialogInterface?, which: Int) {
            onConfirm.invoke()
        }
    }

    /**
     * 批量附件删除弹窗点击“取消”Button的CallBack
     * @param onCancel 取消回调函数
     */
    private class MultiDeleteCancelClickListener(private val onCancel: (() -> Unit)?) :
        DialogInterface.OnClickListener {

        /**
         * A null onCancel makes this click a no-op.
         */
        override fun onClick(p0: DialogInterface?, which: Int) {
            onCancel?.invoke()
        }
    }

    /**
     * 排序框点击item后的回调函数
     * @param delegate 回调函数，外部实现自己的业务逻辑
     */
    private class SortOptionListener(
        private val delegate: (newSortRule: Int) -> Unit
    ) : SelectSheetBuilder.OnItemSelectedListener2 {
        /**
         * The selected position is passed unchanged to delegate as the new sort rule.
         */
        override fun onItemSelected(position: Int) {
            this.delegate.invoke(position)
        }
    }

    /**
     * showSecureDialog is declared here as an extension on Dialog, so code outside this class can
     * use it through the companion.
     */
    companion object {
        /**
         * Passed to CustomDialogController for the batch delete dialog only.
         */
        private const val DELETE_COUNT_DOWN = 5
        private const val TAG = "LargeAttachmentDialogs"

        /**
         * 设置window为Secure防录屏和截屏
         */
        fun Dialog.showSecureDialog() {
            // show() runs before the flag change, so the window's secure flag is adjusted after
            // the dialog is already visible.
            show()
            // 根据截屏保护开关设置弹窗是否禁止截屏
            ScsLogger.modern.info("ScreenshotProtection", "hookDialogShow,current object is $this")
            kotlin.run {
                // The switch is read on every show, so each dialog follows the current setting.
                // When protection is off, the flag is cleared explicitly so the window carries no
                // FLAG_SECURE from an earlier setting.
                if (ScreenProtectUtils.isProtectEnabled()) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    ScsLogger.modern.info("ScreenshotProtection", "lancetUtil dialog add flag FLAG_SECURE")
                } else {
                    // 需要清理设置FLAG_SECURE
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    ScsLogger.modern.info("ScreenshotProtection", "lancetUtil dialog clear flag FLAG_SECURE")
                }
            }
        }
    }
}
