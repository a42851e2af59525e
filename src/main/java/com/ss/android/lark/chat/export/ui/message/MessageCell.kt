package com.ss.android.lark.chat.export.ui.message

/**
 * One kind of cell in a message list: its content type C, view holder type H and the context X it
 * is bound in.
 */
abstract class MessageCell<C, H, X>
