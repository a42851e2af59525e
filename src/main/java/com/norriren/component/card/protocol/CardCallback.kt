/*
 * Receives a card's lifecycle notifications (start, ready, error, event, update, destroy, finish),
 * each with the card's context; errors, events and updates also carry a payload.
 */
package com.norriren.component.card.protocol

import com.lynx.tasm.LynxError

interface CardCallback {
    fun onStart(cardContext: CardContext)
    fun onReady(cardContext: CardContext)
    fun onError(cardContext: CardContext, error: LynxError)
    fun onEvent(cardContext: CardContext, params: Map<String, Any?>)
    fun onDestroy(cardContext: CardContext)
    fun onUpdate(cardContext: CardContext, params: Map<String, Any?>)
    fun onFinish(cardContext: CardContext)
}
