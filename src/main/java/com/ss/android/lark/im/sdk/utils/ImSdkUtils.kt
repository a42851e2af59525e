package com.ss.android.lark.im.sdk.utils

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import io.reactivex.Observable

/** Hands the result of an SDK call, as an Observable, to a callback. */
object ImSdkUtils {
    /** The first item goes to onSuccess; an error goes to onError as an ErrorResult. */
    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, callback: IGetDataCallback<T>?) {
        observable.firstOrError().subscribe({ callback?.onSuccess(it) }, { callback?.onError(toErrorResult(it)) })
    }

    /**
     * Like [subscribe], for calls whose result may be null: Rx cannot carry a null item, so the
     * null that the mapper returned arrives as a NullPointerException and is passed on as null.
     */
    @JvmStatic
    fun <T> subscribeNullable(observable: Observable<T>, callback: IGetDataCallback<T>?) {
        observable.firstOrError().subscribe({ callback?.onSuccess(it) }, {
            if (it is NullPointerException) {
                @Suppress("UNCHECKED_CAST")
                callback?.onSuccess(null as T)
            } else {
                callback?.onError(toErrorResult(it))
            }
        })
    }

    private fun toErrorResult(error: Throwable): ErrorResult = when (error) {
        is ErrorResult -> error
        is Exception -> ErrorResult(error)
        else -> ErrorResult(error.toString())
    }
}
