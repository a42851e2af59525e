/*
 * Defines the storage config, named security_compliance, that every ScsStorage repo opens in.
 */
package com.obralix.lark.emm.impl.clipboard.dependency

import com.ss.android.lark.storage.KVStorageConfig

object ScsStorageHolder {
    val storage = KVStorageConfig(
        "security_compliance"
    )
}
