package com.ss.android.lark.myai.export.model

/** Where a My AI chat was opened from and what the caller passes along with it. */
class ChatContext(val params: Map<String, String>, val source: ChatSource?)

/** The page a My AI chat was opened from: its URL and the kind of page. */
class ChatSource(val url: String, val type: String)
