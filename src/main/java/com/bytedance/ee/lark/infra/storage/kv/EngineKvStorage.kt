/*
 * App engine storage on the path-delegated kv base, limited to 10 MiB in total and 1 MiB per
 * value, with paths resolved for APP_ENGINE.
 */
package com.bytedance.ee.lark.infra.storage.kv

import android.content.Context
import com.bytedance.ee.lark.infra.storage.sp.base.AppBaseStorage

/**
 * 基于本地 kv 存储的 app 引擎数据存储
 */
class EngineKvStorage(context: Context, storagePathDelegate: AppBaseStorage.StoragePathDelegate) :
    PathDelegatedKvStorage(context, 10L * 1024 * 1024, 1L * 1024 * 1024, storagePathDelegate) {

    override val storageType get() = AppBaseStorage.StorageType.APP_ENGINE

    companion object
}
