package com.bytedance.ee.lark.infra.storage.sp.base

/** What an app's storages have in common: their kinds, and where each kind keeps its files. */
interface AppBaseStorage {

    enum class StorageType {
        APP_ENGINE,
        APP_SANDBOX,
        APP_SHARE
    }

    /** Gives each kind of storage its folder: one for the app, and one for the app's current user. */
    interface StoragePathDelegate {
        fun getStorageFilePath(type: StorageType): String

        fun getUserStorageFilePath(type: StorageType): String
    }
}
