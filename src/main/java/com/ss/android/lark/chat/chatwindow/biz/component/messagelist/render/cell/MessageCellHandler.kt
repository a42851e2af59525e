package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell

/** What a message cell does when its blocks are tapped; each block takes the part it needs. */
interface MessageCellHandler
