package com.norriren.component.card.protocol.data.options

import java.io.Serializable

/** A user that a card's option or mention stands for. */
class OptionUser(val userId: String, val name: String? = null) : Serializable
