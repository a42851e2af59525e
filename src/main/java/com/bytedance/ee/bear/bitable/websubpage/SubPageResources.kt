package com.bytedance.ee.bear.bitable.websubpage

import com.ss.android.lark.utils.LarkContext
import com.norriren.framework.thread.CoreThreadPool
import java.util.concurrent.ConcurrentHashMap

/**
 * The sub pages' local resources: the files the app ships under assets/websubpage/, by file name,
 * read once (on a worker thread when asked async).
 */
object SubPageResources {
    const val ASSET_DIR = "websubpage"

    @Volatile
    private var loaded = false
    private val files = ConcurrentHashMap<String, ByteArray>()

    @JvmStatic
    fun isLoaded(): Boolean = loaded

    @JvmStatic
    fun load(async: Boolean) {
        if (async) CoreThreadPool.getDefault().getFixedThreadPool().execute { read() } else read()
    }

    @Synchronized
    private fun read() {
        if (loaded) return
        val assets = LarkContext.getApplication().assets
        for (name in assets.list(ASSET_DIR).orEmpty()) {
            files[name] = assets.open("$ASSET_DIR/$name").use { it.readBytes() }
        }
        loaded = true
    }

    /** A loaded file by its name, null when the app ships none. */
    @JvmStatic
    fun get(name: String): ByteArray? = files[name]
}
