/*
 * Defines the concrete swipe actions for read, archive, trash and spam. Each one gives its icon,
 * colour and title, and in perform it hands the current thread id and label id to the matching
 * mail action or repository call. Archive, trash and spam hide themselves in the label they would
 * send the thread to.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.threadswipe

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.action.ArchiveThreadAction
import com.ss.android.lark.mail.impl.action.ReadMessageAction
import com.ss.android.lark.mail.impl.action.TrashThreadAction
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.utils.MailStringUtils
import com.ss.android.lark.utils.UIHelper

/** Marks the thread read; the thread stays in the list. */
class ReadSwipeAction : ConditionalSwipeAction() {
    /**
     * Returns true whatever the label, as the class comment says that the thread stays in the
     * list.
     */
    override fun canRemove(): Boolean = true

    override fun getImageDrawable(): Drawable? = UIHelper.getDrawable(android.R.drawable.ic_menu_view)

    override fun getBackgroundColor(): Int = Color.parseColor("#3370FF")

    override fun getTitle(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_MarkRead)

    override fun perform(context: Context) {
        // Without a thread, as before initAction has run, nothing is sent.
        val thread = getThread() ?: return
        ReadMessageAction(thread.getThreadId(), labelId(), true, emptyList()).execute()
    }
}

/** Archives the thread; it leaves the list unless the list is ARCHIVED. */
class ArchiveSwipeAction : ConditionalSwipeAction() {
    /**
     * True only when the list shows ARCHIVED. In INBOX, for example, this is false while
     * isAvailable below is true.
     */
    override fun canRemove(): Boolean = labelId() == "ARCHIVED"

    override fun isAvailable(): Boolean = super.isAvailable() && labelId() != "ARCHIVED"

    override fun getImageDrawable(): Drawable? = UIHelper.getDrawable(android.R.drawable.ic_menu_save)

    override fun getBackgroundColor(): Int = Color.parseColor("#2EA121")

    override fun getTitle(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_Archive)

    override fun perform(context: Context) {
        val thread = getThread() ?: return
        // The thread is sent from the current label with ARCHIVED as its destination.
        ArchiveThreadAction(thread.getThreadId(), labelId(), "ARCHIVED").execute()
    }
}

/** Moves the thread to the trash. */
class TrashSwipeAction : ConditionalSwipeAction() {
    override fun canRemove(): Boolean = false

    /**
     * Unavailable when the list already shows TRASH, while canRemove above is false in every
     * label.
     */
    override fun isAvailable(): Boolean = super.isAvailable() && labelId() != "TRASH"

    override fun getImageDrawable(): Drawable? = UIHelper.getDrawable(android.R.drawable.ic_menu_delete)

    override fun getBackgroundColor(): Int = Color.parseColor("#F54A45")

    override fun getTitle(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_Trash)

    override fun perform(context: Context) {
        val thread = getThread() ?: return
        TrashThreadAction(thread.getThreadId(), labelId()).execute()
    }
}

/** Reports the thread as spam and moves it to SPAM. */
class SpamSwipeAction : ConditionalSwipeAction() {
    override fun canRemove(): Boolean = false

    /**
     * Hidden in SPAM, the label this action moves threads to.
     */
    override fun isAvailable(): Boolean = super.isAvailable() && labelId() != "SPAM"

    override fun getImageDrawable(): Drawable? = UIHelper.getDrawable(android.R.drawable.ic_dialog_alert)

    override fun getBackgroundColor(): Int = Color.parseColor("#FF8800")

    override fun getTitle(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_Spam)

    override fun perform(context: Context) {
        val thread = getThread() ?: return
        // Sends the thread id together with the current label. Success needs no handling here, and
        // a failure is only logged.
        MailDataRepository.getInstance().markAsSpam(listOf(thread.getThreadId()), emptyList(), labelId(), true, false,
            object : IGetDataCallback<MailMutMultiLabelResponse> {
                override fun onSuccess(data: MailMutMultiLabelResponse?) {
                }

                override fun onError(err: ErrorResult) {
                    Log.e("SpamSwipeAction", "mark as spam failed", err)
                }
            })
    }
}
