/*
 * Stores which guides the user has seen as booleans in the user's kv store, and tells registered
 * callbacks when one is marked seen. isShown reads the flag, which is false for a key never
 * written; setShown writes true and then calls each callback with a one-group list. One instance
 * serves all callers.
 */
package com.ss.android.lark.guidemgr.core.manager

import androidx.core.util.Pair
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.guidemgr.core.entity.GuideGroup
import com.ss.android.lark.guidemgr.core.entity.GuideInfo
import com.ss.android.lark.storage.KVStorageConfig
import com.ss.android.lark.storage.LarkKVStorage
import java.util.concurrent.CopyOnWriteArrayList

/** The user's guides and whether each was seen, kept in the user's store; callbacks hear each change. */
class GuideDataManager private constructor() {
    private val callbacks = CopyOnWriteArrayList<IGetDataCallback<List<Pair<GuideGroup, List<GuideInfo>>>>>()

    /**
     * The repo is fetched again on every read and write rather than held in a field.
     */
    private fun repo() = LarkKVStorage.getUserRepo(KVStorageConfig("guide"), "guide_states", true)

    fun isShown(key: String): Boolean = repo().getBoolean(key, false)

    /** Marks the guide seen and tells the callbacks. */
    fun setShown(key: String) {
        repo().putBoolean(key, true)
        // Callbacks get only the guide just marked, under a group named default, not the full list
        // of guides.
        val guides = listOf(Pair(GuideGroup("default"), listOf(GuideInfo(key, true))))
        callbacks.forEach { it.onSuccess(guides) }
    }

    fun registerCallback(callback: IGetDataCallback<List<Pair<GuideGroup, List<GuideInfo>>>>) {
        // Registering the same callback twice still gives it one call per change.
        callbacks.addIfAbsent(callback)
    }

    fun unregisterCallback(callback: IGetDataCallback<List<Pair<GuideGroup, List<GuideInfo>>>>) {
        callbacks.remove(callback)
    }

    companion object {
        private val INSTANCE = GuideDataManager()

        @JvmStatic
        fun getInstance(): GuideDataManager = INSTANCE
    }
}
