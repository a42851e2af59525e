package com.bytedance.ee.bear.middleground.comment.export.draft

/**
 * A comment's draft; the comment Koin module makes a new one on each lookup.
 */
interface CommentDraft {
    /** The text typed so far. */
    var content: String
}
