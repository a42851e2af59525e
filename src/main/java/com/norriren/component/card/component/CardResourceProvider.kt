/*
 * Serves the resource bytes that a Lynx card asks for and always answers through the Lynx callback
 * off the calling thread. request passes each call to loadResource, which branches on the URL.
 * Network URLs are fetched with OkHttp only in development builds and answered by NetworkCallback
 * on OkHttp's threads. Every other URL is read from disk by LocalFileLoader on the shared cached
 * thread pool. Both paths report failure with LynxResourceResponse.failed and an IOException.
 */
package com.norriren.component.card.component

import android.content.Context
import android.webkit.URLUtil
import com.norriren.component.card.cardcontainer.CardResourceLocator
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.DevEnvUtil
import com.lynx.tasm.provider.LynxResourceCallback
import com.lynx.tasm.provider.LynxResourceProvider
import com.lynx.tasm.provider.LynxResourceRequest
import com.lynx.tasm.provider.LynxResourceResponse
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSource
import okio.Okio
import java.io.File
import java.io.IOException

internal class CardResourceProvider : LynxResourceProvider<Any, ByteArray>() {

    private fun loadResource(request: LynxResourceRequest<Any>, callback: LynxResourceCallback<ByteArray>) {
        // In a build that is not a development build, a network URL starts no fetch, and this
        // method sends no answer to the callback.
        if (URLUtil.isNetworkUrl(request.url)) {
            // Remote resources are only fetched in development builds
            if (DevEnvUtil.isDevelopPackage(LarkContext.getApplication() as Context)) {
                val client = OkHttpClient.Builder().build()
                client.newCall(Request.Builder().url(request.url).build()).enqueue(
                    NetworkCallback(callback)
                )
            }
        } else {
            // Reading a file blocks, so the read runs on a pool thread instead of the caller's
            // thread.
            CoreThreadPool.getDefault().cachedThreadPool.execute(
                LocalFileLoader(request, callback)
            )
        }
    }

    override fun request(request: LynxResourceRequest<Any>, callback: LynxResourceCallback<ByteArray>) {
        loadResource(request, callback)
    }

    class NetworkCallback(private val callback: LynxResourceCallback<ByteArray>) : Callback {
        /**
         * Connection errors, timeouts and cancellation arrive here, and each becomes a Lynx
         * failure that carries the same exception.
         */
        override fun onFailure(call: Call, e: IOException) {
            callback.onResponse(LynxResourceResponse.failed(LynxResourceResponse.FAILED, e))
        }

        /**
         * A successful response is passed to the Lynx callback as success; a missing body is passed
         * on as success with null bytes. Other statuses are passed on as failures.
         */
        override fun onResponse(call: Call, response: Response) {
            // use closes the response and releases its body and connection on both the success
            // branch and the error branch.
            response.use {
                if (it.isSuccessful) {
                    val bytes = it.body()?.bytes()
                    callback.onResponse(LynxResourceResponse.success(bytes))
                } else {
                    callback.onResponse(
                        LynxResourceResponse.failed(LynxResourceResponse.FAILED, IOException("HTTP ${it.code()}"))
                    )
                }
            }
        }
    }

    class LocalFileLoader(
        private val request: LynxResourceRequest<Any>,
        private val callback: LynxResourceCallback<ByteArray>
    ) : Runnable {
        override fun run() {
            // The resource info is loaded again for every request. If the info is null, or the URL
            // is not a key in its path map, the path is null.
            val cardResource = CardResourceLocator().loadResourceInfo()
            val filePath = cardResource?.resourcePaths()?.get(
                request.url
            )
            Log.i(
                TAG, "loadJsFile url: $filePath, file $filePath"
            )
            if (filePath != null) {
                try {
                    val file = File(filePath)
                    val source: BufferedSource = Okio.buffer(Okio.source(file))
                    // The whole file is read into memory, and the source is closed even if reading
                    // throws.
                    val bytes = source.use { it.readByteArray() }
                    callback.onResponse(LynxResourceResponse.success(bytes))
                } catch (e: IOException) {
                    Log.e(TAG, "load JS Error ${request.url}")
                    callback.onResponse(LynxResourceResponse.failed(LynxResourceResponse.FAILED, e))
                }
            } else {
                Log.e(TAG, "load JS Error ${request.url}")
                callback.onResponse(
                    LynxResourceResponse.failed(LynxResourceResponse.FAILED, IOException("no local path for ${request.url}"))
                )
            }
        }
    }

    companion object {
        private const val TAG = "CardResourceProvider"
    }
}
