package com.bytedance.ee.bear.bean

/**
 * A comment as the comment panel hands it to its consumers.
 */
class CommentModel
