package com.ss.android.lark.mail.impl.message.menu

/**
 * One entry of a message page's menu: its id, icon and icon colour, title, and what a tap does.
 */
class ActionMenuItem(
    val id: Int,
    val iconRes: Int,
    val iconColorRes: Int,
    val title: String,
    val listener: Listener
) {
    interface Listener {
        fun onAction()
    }
}
