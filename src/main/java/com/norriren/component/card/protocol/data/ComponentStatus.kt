package com.norriren.component.card.protocol.data

import java.io.Serializable

/** The state of a card's interactive elements (selected options, inputs), as JSON by element id. */
class ComponentStatus(val statusJson: String?) : Serializable
