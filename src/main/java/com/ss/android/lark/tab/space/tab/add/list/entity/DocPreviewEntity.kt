package com.ss.android.lark.tab.space.tab.add.list.entity

/** A pasted document link, shown as its document's title ([displayText]) when the server knows it. */
class DocPreviewEntity(val url: String, val displayText: String?, val originalText: String)
