package com.ss.android.lark.featuregating

import com.ss.android.lark.log.Log
import com.ss.android.lark.storage.kv.flash.FlashKvListener

/**
 * Logs the errors of the feature gating cache's store.
 */
class StorageListener : FlashKvListener {
    override fun onError(store: String, key: String, error: Throwable) {
        Log.e("FeatureGatingCache", "store $store cannot read $key", error)
    }
}
