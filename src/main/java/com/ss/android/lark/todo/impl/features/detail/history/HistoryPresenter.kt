package com.ss.android.lark.todo.impl.features.detail.history

import android.text.SpannableString
import android.text.Spanned
import com.bytedance.lark.pb.todo.v1.Record
import com.bytedance.lark.pb.todo.v1.TodoAssignee
import com.bytedance.lark.pb.todo.v1.TodoReminder
import com.norriren.framework.section.ViewModelContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.widget.linked_emojicon.widget.LinkEmojiTextView
import com.ss.android.lark.widget.light.click.OnImageClickListener
import com.ss.android.lark.widget.richtext.RichText
import kotlin.jvm.internal.Ref

/**
 * Builds the texts of the task's history records and wires their taps: user names dispatch to the
 * page, links open in the browser, mentions open profiles and images open in the viewer.
 */
internal class HistoryPresenter(val viewModelHolder: ViewModelContext<DetailItem>) {

    /** A user's name that dispatches the user when tapped. */
    fun userLink(userId: String, userName: String): CharSequence {
        return SpannableString(userName).apply {
            setSpan(ClickableLinkSpan(userId, userName, this@HistoryPresenter), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun bindRecordText(textView: LinkEmojiTextView, text: CharSequence) {
        textView.text = text
        textView.setOnUrlClickListener(LinkClickListener())
        textView.setOnMentionClickListener(MentionClickListener())
    }

    fun imageClickListener(clickable: Boolean, richText: Ref.ObjectRef<RichText>): OnImageClickListener {
        return ImageClickListener(clickable, richText, this)
    }

    fun assigneesText(assignees: List<TodoAssignee>): CharSequence {
        return assignees.joinToString(SEPARATOR) { AssigneeNameMapper(it) }
    }

    /** The reminders that a reminder record added, deleted and changed, each with its side's all-day flag. */
    fun reminderRecordText(record: Record.ReminderRecord, added: List<TodoReminder>, deleted: List<TodoReminder>, updated: List<TodoReminder>): List<CharSequence> {
        return added.map(AddedReminderFormatter(record)) + deleted.map(DeletedReminderFormatter(record)) + updated.map(UpdatedReminderFormatter(record))
    }

    companion object {
        private const val SEPARATOR = ", "
    }
}
