package com.bytedance.ee.bear.middleground.comment.draft

/**
 * The comment draft the comment Koin module makes.
 */
class CommentDraftImpl : com.bytedance.ee.bear.middleground.comment.export.draft.CommentDraft {
    override var content: String = ""
}
