/*
 * Pairs a script type with a cached copy and a built-in fallback, and hands the right script to a
 * caller. On the first call, getJs reads the item's file on a cached thread pool. It posts the
 * text back through a main-looper Handler, so the action runs on the main thread. An empty result
 * selects defaultJs, and the cache is a plain var with no locking.
 */
package com.norriren.component.webview.container.impl.handlers.js

import android.os.Handler
import android.os.Looper
import com.bytedance.covode.number.Covode
import com.bytedance.ee.larkwebview.util.WebViewStorageHelper
import com.norriren.component.webapp_api.WebCommonFileUpdateItem
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.log.Log
import com.ss.android.lark.storage.StorageKey
import com.ss.android.lark.storage.StorageVolume
import com.obralix.lark.component.storage.ext.toFile
import com.obralix.lark.platform.component.storage.file.LarkFileStorage

/**
 * js is null until a disk read completes. An empty js means a read ran but gave nothing usable, so
 * later calls skip the disk and use defaultJs.
 */
data class JsWrapper(
    var js: String? = null,
    val type: WebCommonFileUpdateItem,
    val defaultJs: String
) {
    companion object {
        init {
            Covode.recordClassIndex(56498)
        }
    }

    /**
     * Every disk result is posted through this handler, which is what lets cancelPendingCallbacks
     * drop results that are not yet delivered.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun readFromDisk(
        item: WebCommonFileUpdateItem,
        function: (String) -> Unit
    ) {
        CoreThreadPool.getDefault().cachedThreadPool.execute(
            DiskJsReadTask(item, this, function)
        )
    }

    // 缓存为空时异步读取磁盘，主线程回调
    fun getJs(action: (String) -> Unit) {
        // Copying to a local allows the smart cast and keeps one value across all the checks.
        val js = js
        when {
            (js != null && js.isNotEmpty()) -> {
                Log.i("WebBlobJsHandler", "use js in disk")
                action(js)
            }
            (js == null) -> {
                // If two calls arrive before the first read is delivered, js is still null, so
                // both start a read and both actions run.
                readFromDisk(type) {
                    // An empty string is stored too, so an absent or empty file is not read again.
                    this.js = it
                    if (it.isNotEmpty()) {
                        Log.i("WebBlobJsHandler", "use js in disk, first load")
                        action(it)
                    } else {
                        Log.i("WebBlobJsHandler", "use js in default, first load")
                        action(defaultJs)
                    }
                }
            }
            else -> {
                Log.i("WebBlobJsHandler", "use js in default")
                action(defaultJs)
            }
        }
    }

    /**
     * Removes every runnable posted to this handler. An undelivered read is then lost: js stays
     * null and its action never runs, so the next getJs reads the disk again.
     */
    fun cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    class DiskJsReadTask(
        private val item: WebCommonFileUpdateItem,
        private val jsWrapper: JsWrapper,
        private val callback: (String) -> Unit
    ) : Runnable {
        companion object {
            init {
                Covode.recordClassIndex(56499)
            }
        }

        override fun run() {
            // The path is built from the internal files volume, the storage space from
            // WebViewStorageHelper, and the item's fileDir and filename.
            val file = LarkFileStorage.getInstance().resolve(
                StorageVolume.INTERNAL_FILES,
                StorageKey(WebViewStorageHelper.getInstance().getStorageSpace(), item.fileDir, item.filename)
            ).toFile()

            if (!file.exists()) {
                val msg = "js file not exists! " + file.absolutePath
                Log.e("WebBlobJsHandler", msg)

                // A missing file delivers an empty string, the same as an empty file, so getJs
                // falls back to defaultJs.
                jsWrapper.mainHandler.post(EmptyJsCallback(callback))
                return
            }
            // readText decodes the file as UTF-8, Kotlin's default charset.
            val content = file.readText()
            // Empty content is only logged and still posted, so the fallback choice is left to the
            // getJs callback.
            if (content.isEmpty()) {
                Log.e("WebBlobJsHandler", "get js file content failed!")
            }

            jsWrapper.mainHandler.post(JsContentCallback(callback, content))
        }

        class JsContentCallback(
            private val callback: (String) -> Unit,
            private val content: String
        ) : Runnable {
            companion object {
                init {
                    Covode.recordClassIndex(56501)
                }
            }

            override fun run() {
                callback(content)
            }
        }

        class EmptyJsCallback(
            private val callback: (String) -> Unit
        ) : Runnable {
            companion object {
                init {
                    Covode.recordClassIndex(56500)
                }
            }

            override fun run() {
                callback("")
            }
        }
    }
}
