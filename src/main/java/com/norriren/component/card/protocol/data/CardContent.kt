package com.norriren.component.card.protocol.data

import java.io.Serializable

/** A card's content: its JSON as the card template reads it, and the attachment it refers to. */
class CardContent(
    val jsonBody: String,
    val attachment: CardAttachment = CardAttachment()
) : Serializable
