package com.bytedance.ee.bear.middleground.comment.extension.events

/** Posted on the comment host's event bus when an input's text changes. */
class ContentChangedEvent(val content: String, val source: Any)
