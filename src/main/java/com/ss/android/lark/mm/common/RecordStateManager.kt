package com.ss.android.lark.mm.common

import java.util.concurrent.ConcurrentHashMap

/** The recordings whose audio has all been uploaded, by minutes token. */
class RecordStateManager private constructor() {
    private val uploaded = ConcurrentHashMap.newKeySet<String>()

    fun onUploaded(token: String) {
        uploaded.add(token)
    }

    companion object {
        private val INSTANCE = RecordStateManager()

        @JvmStatic
        fun instance(): RecordStateManager = INSTANCE
    }
}
