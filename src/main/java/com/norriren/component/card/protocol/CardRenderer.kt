/*
 * Creates a card's view, renders card data into it with an optional lifecycle callback, and
 * releases it.
 */
package com.norriren.component.card.protocol

import android.content.Context
import android.view.View

interface CardRenderer {
    fun createView(context: Context): View?
    val view: View?
    fun render(cardData: CardData, cardContext: CardContext, cardConfig: CardConfig, callback: CardCallback?)
    fun release()
}
