package com.bytedance.ee.bear.middleground.comment.export

/**
 * The comment service, bound in the comment Koin module.
 */
interface CommentService
