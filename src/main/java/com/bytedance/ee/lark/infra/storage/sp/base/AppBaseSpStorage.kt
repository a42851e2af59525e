package com.bytedance.ee.lark.infra.storage.sp.base

import android.content.Context
import org.json.JSONArray

/**
 * An app's key-value storage with a cap on its total size and on each value's size (a limit of 0
 * or less turns that cap off). The values live in a preference file named for the storage path.
 */
abstract class AppBaseSpStorage(
    protected val context: Context,
    protected val storageLimit: Long,
    protected val dataPerLimit: Long
) : AppBaseStorage {

    abstract val storagePath: String

    /** The running total of the stored values' sizes; 0 while not yet counted. */
    @JvmField
    protected var totalSize: Long = 0

    protected val preferenceName: String get() = storagePath

    /** Whether the storage's values are kept apart per data path. */
    protected open val isEnabled: Boolean get() = true

    protected val dataPerLimitMsg: String get() = "exceed data size limit: $dataPerLimit"

    protected val limitMsg: String get() = "exceed storage size limit: $storageLimit"

    abstract fun putValue(key: String, value: String, type: String): Boolean

    abstract fun getValue(key: String): String?

    abstract fun getValueType(key: String): String?

    abstract fun getKeyList(): JSONArray

    abstract fun getTotalSize(): Long

    abstract fun remove(key: String): Boolean

    abstract fun clear(): Boolean
}
