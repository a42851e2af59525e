package com.ss.android.lark.chat.message.menu.v2.adapter.entity

/** How an action tells its entry that its work started and is done. */
interface ActionVoItemControl {
    fun operateStart()

    fun operateDone()
}
