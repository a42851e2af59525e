package com.ss.android.lark.chat.service.impl

import com.ss.android.lark.log.Log
import io.reactivex.disposables.Disposable

/** Starts the chat services' push subscriptions, logging which user each belongs to. */
object ChatServiceSubscriptions {
    @JvmStatic
    fun subscribe(name: String, userId: String, subscription: () -> Disposable): Disposable {
        Log.i("ChatServiceSubscriptions", "$name subscribes for user $userId")
        return subscription()
    }
}
