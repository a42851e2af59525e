/*
 * Stores file policy answers as JSON strings in key-value repos obtained from
 * ScsRepoFactory.getUserRepo. A static task cache sits under one key. IM answers sit one key per
 * task id, plus a JSON list of those ids ordered from oldest to newest save. Each pointcut's
 * snapshot has its own prefixed key. AuthCache keeps the IP configuration and the sender tenant
 * map in a second repo. Every read parses inside runCatching, so absent or malformed JSON gives
 * null or an empty result, or skips the callback, and never throws. Each call looks the repo up
 * again rather than holding one.
 */
package com.ss.android.lark.conditional.access.auth

import android.util.LruCache
import com.google.gson.reflect.TypeToken
import com.ss.android.lark.conditional.access.auth.service.IPConfig
import com.ss.android.lark.conditional.access.auth.service.SenderTenantMap
import com.ss.android.lark.security.compliance.infra.storage.ScsRepoFactory
import com.ss.android.lark.security.compliance.infra.util.GsonUtils
import com.ss.android.lark.storage.kv.repo.KvRepo

/** Where the signed-in user's file policy answers are kept across starts. */
object AuthStore {
    private const val KEY_STATIC = "file_policy_static"
    private const val KEY_IM_PREFIX = "file_policy_im_"
    private const val KEY_IM_IDS = "file_policy_im_ids"
    private const val KEY_POINT_PREFIX = "file_policy_point_"

    private fun repo(): KvRepo = ScsRepoFactory.getUserRepo("file_policy", false)

    /**
     * Clears every key of the "file_policy" repo at once: the static data, all IM entries with
     * their id list, and all pointcut snapshots.
     */
    @JvmStatic
    fun initStore() = repo().clear()

    @JvmStatic
    fun saveStaticData(data: AuthResultCallback) = repo().putString(KEY_STATIC, GsonUtils.toJson(data))

    @JvmStatic
    fun loadStaticData(): AuthResultCallback? =
        repo().getString(KEY_STATIC, null)?.let { runCatching { GsonUtils.fromJson(it, AuthResultCallback::class.java) }.getOrNull() }

    @JvmStatic
    fun saveImEntry(taskId: String, entry: AuthCacheEntry) {
        // The entry is written before the id list. An entry whose id never reached the list is
        // stored but is not loaded by loadImCache.
        val repo = repo()
        repo.putString(KEY_IM_PREFIX + taskId, GsonUtils.toJson(entry))
        // Removing and re-adding moves the id to the tail, so the list stays ordered by latest
        // save and has no duplicates: with [a, b, c], saving b gives [a, c, b].
        val ids = LinkedHashSet(readIds(repo))
        ids.remove(taskId)
        ids.add(taskId)
        repo.putString(KEY_IM_IDS, GsonUtils.toJson(ids.toList()))
    }

    @JvmStatic
    fun readImEntry(taskId: String): AuthCacheEntry? = readEntry(repo(), KEY_IM_PREFIX + taskId)

    /** The kept IM answers, the latest size of them, in an LRU cache. */
    @JvmStatic
    fun loadImCache(size: Int, callback: (LruCache<String, AuthCacheEntry>) -> Unit) {
        val repo = repo()
        // Android's LruCache throws on a size of zero or less, so size must be positive.
        val cache = LruCache<String, AuthCacheEntry>(size)
        // takeLast keeps the most recently saved ids, and they are put oldest first, so the newest
        // becomes the most recently used; ids whose entry is missing or unreadable are skipped.
        readIds(repo).takeLast(size).forEach { id -> readEntry(repo, KEY_IM_PREFIX + id)?.let { cache.put(id, it) } }
        callback(cache)
    }

    @JvmStatic
    fun savePointCache(pointKey: String, snapshot: Map<String, AuthCacheEntry>?) =
        repo().putString(KEY_POINT_PREFIX + pointKey, GsonUtils.toJson(snapshot ?: emptyMap<String, AuthCacheEntry>()))

    @JvmStatic
    fun loadPointCache(pointKey: String, callback: (Map<String, AuthCacheEntry>) -> Unit) {
        // With nothing stored for the pointcut, the callback is never called.
        val json = repo().getString(KEY_POINT_PREFIX + pointKey, null) ?: return
        // Gson needs the parameterized type, because Map's type arguments are erased at runtime.
        val type = TypeToken.getParameterized(Map::class.java, String::class.java, AuthCacheEntry::class.java).type
        runCatching { GsonUtils.fromJson<Map<String, AuthCacheEntry>>(json, type) }.getOrNull()?.let(callback)
    }

    private fun readIds(repo: KvRepo): List<String> {
        val json = repo.getString(KEY_IM_IDS, null) ?: return emptyList()
        val type = TypeToken.getParameterized(List::class.java, String::class.java).type
        // An unreadable id list counts as empty, so saveImEntry then starts a fresh list.
        return runCatching { GsonUtils.fromJson<List<String>>(json, type) }.getOrNull().orEmpty()
    }

    private fun readEntry(repo: KvRepo, key: String): AuthCacheEntry? =
        repo.getString(key, null)?.let { runCatching { GsonUtils.fromJson(it, AuthCacheEntry::class.java) }.getOrNull() }
}

/** The user's IP configuration and senders' tenants, kept across starts. */
class AuthCache private constructor() {
    private fun repo(): KvRepo = ScsRepoFactory.getUserRepo("file_policy_config", false)

    fun getIpConfig(): IPConfig? =
        repo().getString("ip_config", null)?.let { runCatching { GsonUtils.fromJson(it, IPConfig::class.java) }.getOrNull() }

    fun saveIpConfig(config: IPConfig) = repo().putString("ip_config", GsonUtils.toJson(config))

    fun getSenderTenantMap(): SenderTenantMap? =
        repo().getString("sender_tenant_map", null)?.let { runCatching { GsonUtils.fromJson(it, SenderTenantMap::class.java) }.getOrNull() }

    fun saveSenderTenantMap(map: SenderTenantMap) = repo().putString("sender_tenant_map", GsonUtils.toJson(map))

    companion object {
        // The only instance, since the constructor is private.
        @JvmStatic
        val cache = AuthCache()
    }
}
