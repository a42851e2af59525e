/*
 * Caches document metadata by token in a process-wide two-level store: an in-memory LruCache in
 * front of a key-value repository holding each entry as Gson JSON. Reads check memory, then disk,
 * and copy disk hits into memory; writes always replace the memory entry but touch disk only when
 * the icon fields changed. First use of the object registers callbacks that clear the memory layer
 * when the Java heap reaches its top and, on a user switch, reopen the repository and clear
 * memory.
 */
package com.ss.android.lark.docs.icon.meta

import android.text.TextUtils
import android.util.LruCache
import com.google.gson.Gson
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.callback.MemoryCallbackManager
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_user.api.UserPassportApi
import com.ss.android.lark.storage.KVStorageConfig
import com.ss.android.lark.storage.LarkKVStorage
import com.ss.android.lark.utils.ApiUtils

object DocMetaDataManager {
    private const val TAG = "DOCS_ICON_DocMetaDataManager"
    val storage = KVStorageConfig("ccm")
    val storeName = "docs_icon"
    private val memoryCache = LruCache<String, DocsMetaInfo>(20 * 1024 * 1024)
    /**
     * Reassigned on user switch, so reads and writes after the switch go to the repository opened
     * for the new user.
     */
    private var diskRepo = LarkKVStorage.getRepo(storage, storeName, false)
    private val gson: Gson = Gson()

    init {
        initMemoryMonitor()
        registerUserSwitch()
    }

    /**
     * Only iconType and iconKey are compared, so a newer version with the same icon counts as the
     * same meta.
     */
    private fun isSameMeta(newMeta: DocsMetaInfo, metaCache: DocsMetaInfo): Boolean {
        return newMeta.iconType == metaCache.iconType && newMeta.iconKey == metaCache.iconKey
    }

    private fun readMetaFromDisk(token: String): DocsMetaInfo? {
        try {
            // Parse or storage exceptions are logged and reported as null, the same result as a
            // miss.
            return gson.fromJson(diskRepo.getString(token, ""), DocsMetaInfo::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "getMetaFromDisk error ${e.message}")
        }
        return null
    }

    private fun registerUserSwitch() {
        ApiUtils.getApi(UserPassportApi::class.java).registerUserSwitchListener(object : UserSwitchListener {
            override fun onUserSwitchSuccess(context: SwitchUserResult) {
                diskRepo = LarkKVStorage.getRepo(storage, storeName, false)
                // Cleared so entries loaded for the previous user are not served from memory.
                memoryCache.evictAll()
            }
        })
    }

    private fun initMemoryMonitor() {
        MemoryCallbackManager.getInstance().registerMemoryCallback(object : MemoryCallbackManager.MemoryCallback {
            override fun onJavaMemoryReachTop() {
                Log.i(TAG, "Clean the offline memory cache because the java heap reached the memory top.")
                memoryCache.evictAll()
            }

            // Only logs; trim callbacks never evict anything.
            override fun onTrimMemory(level: Int, javaHeapUsed: Int, nativeHeapUsed: Int, maxJavaHeapMem: Int) {
                Log.i(TAG, "level: $level--javaHeapUsed: $javaHeapUsed--maxJavaHeapMem: $maxJavaHeapMem")
            }
        })
    }

    fun getMetaInfo(token: String): DocsMetaInfo? {
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "getMetaInfoWithTokenLocal token empty")
            return null
        }
        var localMeta = memoryCache.get(token)
        if (localMeta != null) {
            Log.i(TAG, "getMetaInfoWithTokenLocal cache")
            return localMeta
        }
        localMeta = readMetaFromDisk(token)
        if (localMeta != null) {
            Log.i(TAG, "getMetaInfoWithTokenLocal disk")
            // Promotes the disk hit so the next lookup for this token skips JSON parsing.
            memoryCache.put(token, localMeta)
            return localMeta
        }
        Log.i(TAG, "getMetaInfoWithTokenLocal null")
        return null
    }

    fun saveMetaInfo(token: String?, metaInfo: DocsMetaInfo) {
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "insertOrUpdateMetaInfo token null")
            return
        }
        Log.i(TAG, "insertOrUpdateMetaInfo token ${metaInfo.type} ${metaInfo.iconType}")
        val metaCache = memoryCache.get(token)
        // Memory is updated even when the disk write is skipped or fails.
        memoryCache.put(token, metaInfo)
        // After an eviction metaCache is null, so unchanged meta is written to disk again.
        if (metaCache == null || !isSameMeta(metaInfo, metaCache)) {
            // nanoTime is monotonic rather than wall-clock; it stamps the same object just put
            // into memory, so the cached entry carries the value too.
            metaInfo.localWriteTime = System.nanoTime()
            token?.let {
                try {
                    diskRepo.putString(it, gson.toJson(metaInfo))
                } catch (e: Exception) {
                    Log.e(TAG, "insertOrUpdateMetaInfo error ${e.message}")
                }
            }
        }
    }
}
