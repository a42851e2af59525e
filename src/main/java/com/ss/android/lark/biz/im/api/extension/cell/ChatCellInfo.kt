package com.ss.android.lark.biz.im.api.extension.cell

/** A cell that the input area offers, by its type. */
class ChatCellInfo(@JvmField val type: String)
