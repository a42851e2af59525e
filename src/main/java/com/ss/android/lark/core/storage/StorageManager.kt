package com.ss.android.lark.core.storage

import java.io.File

/** Resolves the app's storage paths to files. */
class StorageManager private constructor() {
    companion object {
        private val INSTANCE = StorageManager()

        @JvmStatic
        fun getInstance(): StorageManager = INSTANCE
    }

    fun getFile(path: String): File = File(path)
}
