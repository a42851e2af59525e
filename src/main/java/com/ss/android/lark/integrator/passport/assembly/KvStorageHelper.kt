/*
 * Turns the universal KV storage on or off. Turning it off also wipes the global store and every
 * user's store on a cached background thread. applyStorageState only queues the wipe before it
 * changes the flag, so the flag can be updated before the wipe has finished.
 */
package com.ss.android.lark.integrator.passport.assembly

import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.passport.base.core.legacy.universal_storage.UniversalStorageKey
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.service.PassportConfigService

/**
 * kv存储工具类
 */
object KvStorageHelper {
    /**
     * 应用存储开关状态，关闭时先异步清空存储
     */
    @JvmStatic
    fun applyStorageState(opened: Boolean) {
        if (!opened) {
            clearStorageAsync()
        }
        UniversalStorageKey.setStorageEnabled(opened)
    }

    /**
     * 异步清空存储
     */
    @JvmStatic
    private fun clearStorageAsync() {
        // ClearKvStorageRunnable is a singleton object, so every call submits the same instance;
        // disabling storage several times queues several full clears.
        CoreThreadPool.getDefault().cachedThreadPool.execute(ClearKvStorageRunnable)
    }


    /**
     * 清空全局及各用户下的 KV 存储
     */
    private object ClearKvStorageRunnable : Runnable {
        override fun run() {
            PassportLog.info("StorageTransferTool", "clearAllLarkKVStorage start")

            //全局无账号存储
            UniversalStorageKey.getGlobalStorage(null).clear()

            //逐个用户下存储
            for (user in PassportConfigService.userListService.allUserList) {
                PassportLog.info("StorageTransferTool", "clearAllLarkKVStorage uid: " + user.userId)
                UniversalStorageKey.getUserStorage(null, user.userId).clear()
            }

            PassportLog.info("StorageTransferTool", "clearAllLarkKVStorage end")
        }
    }
}
