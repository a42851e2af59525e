package com.ss.android.lark.mail.impl.settings.subsetting.threadswipe

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.action.MoveThreadsAction
import com.ss.android.lark.mail.impl.entity.MailLabelEntity
import com.ss.android.lark.mail.impl.service.MailLabelManager
import com.ss.android.lark.mail.impl.utils.MailStringUtils
import com.ss.android.lark.utils.UIHelper

/**
 * Moves the thread to a folder the user picks from the account's labels.
 */
open class MoveToSwipeAction : SwipeAction() {
    override fun getImageDrawable(): Drawable? = UIHelper.getDrawable(android.R.drawable.ic_menu_send)

    override fun getBackgroundColor(): Int = Color.parseColor("#3370FF")

    override fun getTitle(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_MoveTo)

    /** The labels the thread may go to: the account's labels other than the current one. */
    open fun targets(): List<MailLabelEntity> =
        MailLabelManager.getInstance().getDisplayLabels().filter { it.getLabelId() != labelId() }

    override fun perform(context: Context) {
        val thread = getThread() ?: return
        val targets = targets()
        AlertDialog.Builder(context)
            .setTitle(getTitle())
            .setItems(targets.map { it.getName() }.toTypedArray()) { _, which ->
                apply(thread.getThreadId(), targets[which].getLabelId())
            }
            .show()
    }

    /** Moves the thread out of the current label into the target. */
    open fun apply(threadId: String, targetId: String) {
        MoveThreadsAction(listOf(threadId), labelId(), listOf(targetId), listOf(labelId())).execute()
    }
}

/**
 * Adds a label the user picks to the thread, keeping it where it is.
 */
class LabelSwipeAction : MoveToSwipeAction() {
    override fun getImageDrawable(): Drawable? = UIHelper.getDrawable(android.R.drawable.ic_menu_edit)

    override fun getBackgroundColor(): Int = Color.parseColor("#7F3BF5")

    override fun getTitle(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_Label)

    override fun apply(threadId: String, targetId: String) {
        MoveThreadsAction(listOf(threadId), labelId(), listOf(targetId), emptyList()).execute()
    }
}
