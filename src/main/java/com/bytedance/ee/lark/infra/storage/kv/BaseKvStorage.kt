/*
 * Implements the AppBaseSpStorage value operations on a KvRepo, storing each value as a string
 * plus a companion "<key>__type__" entry that records its type. putValue checks a per-value byte
 * limit and a total byte limit before writing, and both limits count only the UTF-8 bytes of
 * values. The inherited totalSize works as a cache: zero means not yet computed, getTotalSize
 * fills it by scanning every key, and putValue and remove adjust it.
 */
package com.bytedance.ee.lark.infra.storage.kv

import android.content.Context
import com.bytedance.ee.lark.infra.storage.sp.base.AppBaseSpStorage
import com.bytedance.ee.lark.infra.storage.sp.biz.SetValueIOException
import com.ss.android.lark.storage.kv.repo.KvRepo
import org.json.JSONArray

/**
 * 基于 KvRepo 实现 AppBaseSpStorage 的能力
 */
abstract class BaseKvStorage(context: Context, storageLimitValue: Long, dataPerLimitValue: Long) :
    AppBaseSpStorage(context, storageLimitValue, dataPerLimitValue) {

    abstract val dataPath: String

    /**
     * Fetched from KvRepoFactory on every access using preferenceName, dataPath and isEnabled.
     */
    private val kvRepo: KvRepo
        get() = KvRepoFactory.getKvRepo(preferenceName, dataPath, isEnabled)

    override fun putValue(key: String, value: String, type: String): Boolean {
        kvRepo.run {
            val size = value.toByteArray(Charsets.UTF_8).size
            // Applies only when dataPerLimit is positive and below the byte size. With a 1 MiB
            // limit, a 2,000,000-byte value fails with code 10, while a value of exactly 1,048,576
            // bytes passes.
            if (dataPerLimit in 1 until size) {
                throw SetValueIOException(
                    10, dataPerLimitMsg
                )
            }

            val currentSize = getTotalSize()
            // With a 10 MiB limit and 9.5 MiB already stored, a 0.6 MiB value is refused with code
            // 20.
            if (storageLimit > 0 && (storageLimit < currentSize + size)) {
                throw SetValueIOException(
                    20,
                    limitMsg
                )
            }

            // Only a computed cache is adjusted. An overwrite adds the difference, so replacing
            // "abc" (3 bytes) with "hello" (5 bytes) adds 2.
            if (totalSize > 0) {
                if(!contains(key, String::class.java)) {
                    totalSize += size
                } else {
                    val oldSize = getString(key, "")?.toByteArray(Charsets.UTF_8)?.size ?: 0
                    totalSize = totalSize + size - oldSize
                }
            }

            putString(key, value)
            // store value type
            putString("${key}__type__", type)
            return true
        }
    }

    override fun getValue(key: String): String? = kvRepo.getString(key, null)

    override fun getValueType(key: String): String? = kvRepo.getString("${key}__type__", null)

    override fun getKeyList(): JSONArray = listKeys()

    override fun getTotalSize(): Long {
        // Zero counts as not computed, so an empty store is rescanned on every call.
        if (totalSize > 0) {
            return totalSize
        }
        totalSize = calculateDataSize()
        return totalSize
    }

    override fun remove(key: String): Boolean {
        val oldValueSize = kvRepo.getString(key, null)?.toByteArray(Charsets.UTF_8)?.size ?: 0
        // Subtracts 0 for an absent key; the type entry is removed too, but it was never counted.
        totalSize -= oldValueSize
        kvRepo.remove(key)
        kvRepo.remove("${key}__type__")
        return true
    }

    override fun clear(): Boolean {
        totalSize = 0
        kvRepo.clear()
        return true
    }

    private fun calculateDataSize(): Long {
        var size = 0L
        val keys = kvRepo.allKeys()
        keys.forEachIndexed { index, key ->
            // 跳过首个 __xxx__ 形式的 key 以及类型记录
            if ((index != 0 || !key.startsWith("__") || !key.endsWith("__")) && !key.endsWith("__type__")) {
                val value = kvRepo.getString(key, null)
                if (value != null) {
                    // This adds the String length in UTF-8 bytes.
                    size += value.toByteArray(Charsets.UTF_8).size
                }
            }
        }
        return size
    }

    private fun listKeys(): JSONArray {
        val keys = kvRepo.allKeys()
        val array = JSONArray()
        for (key in keys) {
            // Hides the type companions.
            if (!key.endsWith("__type__")) {
                array.put(key)
            }
        }
        return array
    }
}
