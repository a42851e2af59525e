package com.norriren.component.card.component.text

import android.text.Layout

/** What laying out a card text gives its view: the text's colour (0 for none) and its layout. */
class EasterEggPlayer(val textColor: Int, val contentLayout: Layout)
