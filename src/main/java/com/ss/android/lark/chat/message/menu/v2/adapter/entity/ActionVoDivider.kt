package com.ss.android.lark.chat.message.menu.v2.adapter.entity

/** The gap between two groups of the panel. */
class ActionVoDivider : ActionVoEntity()
