/*
 * Wraps a Callback2 so that server responses get shared processing before they reach the wrapped
 * callback. Success and error results go to CommonCodeHandlers first, inside a GlobalScope
 * coroutine on the dispatcher from DispatcherProvider, and only then to the inner callback. Errors
 * can also be intercepted synchronously, in which case the inner callback never gets them here.
 * Each override first asks PatchProxy with the shared redirector and returns early when the proxy
 * reports the call as supported.
 */
package com.ss.android.lark.passport.infra.base.network.manager

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.passport.infra.base.network.DispatcherProvider
import com.ss.android.lark.passport.infra.base.network.handler.CommonCodeHandlers
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.ErrorResultHandler
import com.ss.android.lark.passport.signinsdk_api.base.network.ResponseModel

import java.lang.reflect.Type

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 服务端返回数据通用处理。在协程中先进行通用处理，再回调给原始 callback。
 */
class ResponseCallbackWrapper<T>(@JvmField val commonCodeHandlers: CommonCodeHandlers, private val callback: Callback2<T>) :
    Callback2<T> {

    override fun getConvertType(): Type {
        // If the proxy handles the call, its result is cast to Type and returned in place of the
        // wrapped callback's type.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirector, false, 284606)
        return if (proxyResult.isSupported) {
            proxyResult.result as Type
        } else {
            // Otherwise the wrapped callback's type is used, so response conversion follows the
            // inner callback.
            callback.convertType
        }
    }

    fun getCallback(): Callback2<T> {
        return callback
    }

    override fun onSuccess(data: ResponseModel<T>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                redirector,
                false,
                284604
            ).isSupported
        ) {
            return
        }
        // onSuccess returns at once; the common response handling finishes before
        // callback.onSuccess runs in the same coroutine.
        GlobalScope.launch(DispatcherProvider.getDispatcher()) {
            commonCodeHandlers.handleResponse(data)
            callback.onSuccess(data)
        }
    }

    override fun onError(networkErrorResult: NetworkErrorResult) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(networkErrorResult),
                this,
                redirector,
                false,
                284605
            ).isSupported
        ) {
            return
        }
        // No ErrorResultHandler is supplied here, so interception sees null.
        handleError(networkErrorResult, null)
    }

    override fun handleError(networkErrorResult: NetworkErrorResult, errorResultHandler: ErrorResultHandler?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(networkErrorResult, errorResultHandler),
                this,
                redirector,
                false,
                284607
            ).isSupported
        ) {
            return
        }
        // 只有未被通用错误码逻辑拦截时才回调错误
        if (!commonCodeHandlers.interceptError(networkErrorResult, callback, errorResultHandler)) {
            // As with success, common error handling runs before the inner callback receives the
            // error.
            GlobalScope.launch(DispatcherProvider.getDispatcher()) {
                commonCodeHandlers.handleError(networkErrorResult)
                callback.onError(networkErrorResult)
            }
        }
    }

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(124095)
        }
    }
}
