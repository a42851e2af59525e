package com.bytedance.ee.bear.middleground.comment.input

import com.bytedance.ee.bear.middleground.comment.export.draft.CommentDraft
import com.bytedance.ee.bear.widget.AtEditText

/**
 * The mentions of a comment input: it asks the picker for a mention, puts the mention into the
 * text box (at the cursor, or in place of the text it was found for), and keeps the input's draft.
 */
class MentionPresenter(private val picker: MentionPicker) {
    private val mentions = ArrayList<MentionTitleResult>()

    /** The draft last saved, which the input shows again when it opens. */
    var savedComment: CommentDraft? = null
        private set

    fun showMentionPicker(content: String, onPicked: (String, MentionTitleResult) -> Unit, onFailed: () -> Unit) {
        picker.pick(content, onPicked, onFailed)
    }

    fun insertMention(content: String, name: String, result: MentionTitleResult, editText: AtEditText) {
        mentions.add(result)
        editText.insert("@$name ")
    }

    fun replaceMention(content: String, name: String, result: MentionTitleResult, editText: AtEditText) {
        if (editText.replace(content, "@$name ")) {
            mentions.add(result)
        }
    }

    fun mentions(): List<MentionTitleResult> = mentions

    fun saveComment(comment: CommentDraft) {
        savedComment = comment
    }
}
