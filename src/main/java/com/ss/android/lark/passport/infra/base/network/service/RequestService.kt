/*
 * Sends requests without blocking the caller: each entry point launches a coroutine on the IO
 * dispatcher in a shared scope and hands the request to NetworkManager.sendRequest.
 * sendWithInterceptors turns optional single interceptors into list-editing blocks for
 * sendWithInterceptorBlocks. sendWithInterceptorBlocks fetches the request's interceptor lists
 * from NetworkManager's interceptor manager and lets the caller append to them before sending.
 * createResponseInterceptor builds an interceptor that only observes results.
 */
package com.ss.android.lark.passport.infra.base.network.service

import com.ss.android.lark.passport.infra.base.network.interceptor.request.RequestInterceptor
import com.ss.android.lark.passport.infra.base.network.interceptor.response.ResponseInterceptor
import com.ss.android.lark.passport.infra.base.network.manager.NetworkManager
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.ErrorResultHandler
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object RequestService {

    /**
     * The SupervisorJob keeps one failed send from cancelling the scope or other pending sends.
     */
    private val scope = CoroutineScope(SupervisorJob())

    fun createResponseInterceptor(consume: (ErrorResultHandler) -> Unit): ResponseInterceptor {
        return ConsumingResponseInterceptor(consume)
    }

    fun <T> sendWithInterceptors(
        request: Request2,
        callback: Callback2<T>,
        requestInterceptor: RequestInterceptor? = null,
        responseInterceptor: ResponseInterceptor? = null,
    ) {
        sendWithInterceptorBlocks(
            request,
            callback,
            {
                // A null interceptor adds nothing, so only the manager's lists for this request
                // are used.
                requestInterceptor?.let { interceptor -> it.add(interceptor) }
            },
            {
                responseInterceptor?.let { interceptor -> it.add(interceptor) }
            }
        )
    }

    fun <T> sendWithInterceptorBlocks(
        request: Request2,
        callback: Callback2<T>,
        requestInterceptors: (MutableList<RequestInterceptor>) -> Unit = {},
        responseInterceptors: (MutableList<ResponseInterceptor>) -> Unit = {},
    ) {
        // The caller's blocks run inside this coroutine on an IO thread, not on the calling
        // thread.
        scope.launch(Dispatchers.IO) {
            // 添加过程是否可以切换线程???
            val requestInterceptors = NetworkManager.interceptorManager()
                .requestInterceptors(request)
                .also(requestInterceptors)
            // Caller entries are appended after those the manager returns for this request.
            val responseInterceptors = NetworkManager.interceptorManager()
                .responseInterceptors(request)
                .also(responseInterceptors)
            NetworkManager.sendRequest(request, callback, requestInterceptors, responseInterceptors)
        }
    }

    fun <T> send(request: Request2, callback: Callback2<T>) {
        // No interceptor lists are passed here.
        scope.launch(Dispatchers.IO) {
            NetworkManager.sendRequest(request, callback)
        }
    }

    private class ConsumingResponseInterceptor(
        private val consume: (ErrorResultHandler) -> Unit
    ) : ResponseInterceptor {
        override fun interceptResponse(
            requestResult: ErrorResultHandler,
            context: UniContext?
        ): ErrorResultHandler {
            // The callback sees each response result, which is returned unchanged to the rest of
            // the chain.
            consume(requestResult)
            return requestResult
        }

        override fun interceptRequest(
            request: Request2,
            requestResult: ErrorResultHandler
        ): ErrorResultHandler {
            // On the request side this interceptor passes the result through untouched.
            return requestResult
        }
    }
}
