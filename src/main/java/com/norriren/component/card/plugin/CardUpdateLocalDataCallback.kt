/*
 * Adapts an IGetDataCallback result to the bridge ApiCallback used by the local-data update
 * plugin. On success it logs and passes the response through unchanged. On error it logs the debug
 * message and the error itself.
 */
package com.norriren.component.card.plugin

import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log

class CardUpdateLocalDataCallback(
    private val callback: ApiCallback<CardUpdateLocalDataPlugin.CardUpdateLocalDataResponse>?
) : IGetDataCallback<CardUpdateLocalDataPlugin.CardUpdateLocalDataResponse?> {
    override fun onSuccess(response: CardUpdateLocalDataPlugin.CardUpdateLocalDataResponse?) {
        Log.i("UniversalCardUpdateLocalDataPlugin", "write local Data result success data")
        callback?.callback(response)
    }

    override fun onError(err: ErrorResult) {
        Log.e("UniversalCardUpdateLocalDataPlugin", "msgCardUpdateLocalData error debugMsg:" + err.debugMsg, err)
        // On error the bridge still gets a reply, an empty response whose cardVersion and data are
        // null.
        callback?.callback(CardUpdateLocalDataPlugin.CardUpdateLocalDataResponse())
    }
}
