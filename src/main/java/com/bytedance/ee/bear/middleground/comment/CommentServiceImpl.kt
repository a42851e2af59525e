package com.bytedance.ee.bear.middleground.comment

/**
 * The comment service the comment Koin module binds.
 */
class CommentServiceImpl : com.bytedance.ee.bear.middleground.comment.export.CommentService
