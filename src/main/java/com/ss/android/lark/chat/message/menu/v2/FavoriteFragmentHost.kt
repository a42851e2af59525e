package com.ss.android.lark.chat.message.menu.v2

/** What the panel's container asks of the panel: closing it, and touches outside its content. */
interface FavoriteFragmentHost {
    fun dismissPanel()

    fun onTouchOutside()
}
