package com.norriren.component.card.cardcontainer

/** The share data of a universal card's render; one class with [CardShareData]. */
typealias UniversalCardShareData = CardShareData
