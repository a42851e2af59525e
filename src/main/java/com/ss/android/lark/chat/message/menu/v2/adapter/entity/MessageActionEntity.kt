package com.ss.android.lark.chat.message.menu.v2.adapter.entity

/** An entry of the message action panel's list: an action or a divider between groups. */
interface MessageActionEntity

/** The entries of the panel under the name the text-select flow gives them. */
typealias MessageActionItem = MessageActionEntity
