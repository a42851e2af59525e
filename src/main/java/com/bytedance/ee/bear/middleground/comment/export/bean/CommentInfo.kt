package com.bytedance.ee.bear.middleground.comment.export.bean

/**
 * Information about the comments of a document, bound in the comment Koin module.
 */
interface CommentInfo
