package com.bytedance.ee.bear.middleground.comment.impl

/**
 * The comment information the comment Koin module binds.
 */
class DefaultCommentInfo : com.bytedance.ee.bear.middleground.comment.export.bean.CommentInfo
