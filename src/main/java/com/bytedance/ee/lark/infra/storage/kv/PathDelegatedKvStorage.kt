/*
 * Lets a subclass choose its files by naming only a storage type. storagePath and dataPath are
 * asked of the StoragePathDelegate on each read, so BaseKvStorage opens its KvRepo at the user
 * file path for that type.
 */
package com.bytedance.ee.lark.infra.storage.kv

import android.content.Context
import com.bytedance.ee.lark.infra.storage.sp.base.AppBaseStorage

abstract class PathDelegatedKvStorage(
    context: Context,
    storageLimitValue: Long,
    dataPerLimitValue: Long,
    private val storagePathDelegate: AppBaseStorage.StoragePathDelegate
) : BaseKvStorage(context, storageLimitValue, dataPerLimitValue) {

    protected abstract val storageType: AppBaseStorage.StorageType

    override val storagePath get() = storagePathDelegate.getStorageFilePath(storageType)

    override val dataPath get() = storagePathDelegate.getUserStorageFilePath(storageType)

}
