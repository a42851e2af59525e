package com.norriren.component.card.component.text

/** Base of the styled pieces of a card text. */
open class TextStyle
