/*
 * Serializable service that sends a card action request with its context and parameters, returning
 * the CardActionResult through the given callback.
 */
package com.norriren.component.card.protocol.context.action

import com.norriren.framework.callback.IGetDataCallback

import java.io.Serializable

interface CardActionService : Serializable {
    fun sendRequest(
        context: CardActionContext,
        params: CardActionRequestParams,
        callback: IGetDataCallback<CardActionResult>
    )

    companion object
}
