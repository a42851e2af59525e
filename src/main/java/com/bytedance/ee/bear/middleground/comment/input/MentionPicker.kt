package com.bytedance.ee.bear.middleground.comment.input

/**
 * Finds what a mention names (a person or a document) for the text typed or pasted; the comment
 * panel's host hands it in.
 */
interface MentionPicker {
    fun pick(query: String, onPicked: (String, MentionTitleResult) -> Unit, onFailed: () -> Unit)
}
