package com.ss.android.lark.chat.message.menu.v2.adapter.entity

/**
 * An entry of the panel with its place in its group, which rounds its corners: 0 first, 2 last,
 * 3 alone, anything else (1) in between.
 */
abstract class ActionVoEntity : MessageActionEntity {
    var position: Int = 1
        private set

    fun setPosition(position: Int) {
        this.position = position
    }
}
