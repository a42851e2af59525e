/*
 * Serves feature-gating flags from memory, backed by a persistent key-value store. syncToStorage
 * writes each registered source's answer to the store; isEnabled reads a key from the store once,
 * then answers from memory, so later writes are not seen for keys already read.
 */
package com.ss.android.lark.featuregating

import android.content.Context
import com.ss.android.lark.storage.kv.flash.FlashKv
import com.ss.android.lark.storage.kv.flash.FlashKvStore
import java.util.concurrent.ConcurrentHashMap

class FeatureGatingCache private constructor(context: Context) {

    private val kvStore: FlashKvStore = FlashKv.getInstance(context)
        .newBuilder(name = "flash_fg")
        .listener(StorageListener())
        .build()

    private val sources = ConcurrentHashMap<String, GatingSource>(10) //预留十个槽位
    private val cache = ConcurrentHashMap<String, Boolean>(10) //预留十个槽位

    /**
     * 注册FG Key
     * fgKey进行存储的KEY，不应重复
     */
    fun registerSource(fgKey: String, fgSource: GatingSource = ServiceGatingSource): FeatureGatingCache {
        // Reusing a key replaces its source; returning this allows chaining.
        sources[fgKey] = fgSource
        return this
    }

    /**
     * 保存到数据源
     */
    fun syncToStorage() {
        for (entry in sources) {
            val fgKey = entry.key
            // Only the store is written; cached answers stay unchanged.
            val isEnabled = entry.value.isEnabled(fgKey)
            kvStore.putBoolean(fgKey, isEnabled)
        }
    }

    fun isEnabled(fgKey: String): Boolean {
        val fgCache = cache
        //先取缓存
        return fgCache.getOrElse(fgKey) {
            //没有命中缓存则从磁盘取
            val isEnabled = kvStore.getBoolean(fgKey)
            //存储进缓存
            val putIfAbsent = fgCache.putIfAbsent(fgKey, isEnabled)
            // If another thread cached the key first, its value wins, so both callers return the
            // same answer.
            putIfAbsent ?: isEnabled
        }
    }

    companion object {
        private var instance: FeatureGatingCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FeatureGatingCache {
            // Only the first call's context builds the instance; contexts passed to later calls
            // are ignored.
            return instance ?: FeatureGatingCache(context).also { instance = it }
        }
    }

    interface GatingSource {
        fun isEnabled(key: String): Boolean
    }

    object ServiceGatingSource : GatingSource {
        override fun isEnabled(key: String): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable(key)
    }
}
