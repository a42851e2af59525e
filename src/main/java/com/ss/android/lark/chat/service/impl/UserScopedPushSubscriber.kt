package com.ss.android.lark.chat.service.impl

import com.ss.android.lark.log.Log
import io.reactivex.disposables.Disposable

/** Subscribes a user's repository to a push, logging which repository and user it is for. */
object UserScopedPushSubscriber {
    @JvmStatic
    fun subscribe(name: String, userId: String, subscribe: () -> Disposable): Disposable {
        Log.i(name, "subscribe push for user: $userId")
        return subscribe()
    }
}
