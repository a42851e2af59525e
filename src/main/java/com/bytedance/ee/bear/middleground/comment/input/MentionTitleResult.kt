package com.bytedance.ee.bear.middleground.comment.input

/** A mention's target as the picker found it: its title and its link. */
class MentionTitleResult(val title: String, val url: String? = null)
