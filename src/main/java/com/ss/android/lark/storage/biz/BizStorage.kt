/*
 * Maps each business area to a KVStorageConfig built from a fixed name string.
 */
@file:JvmName("BizStorage")

package com.ss.android.lark.storage.biz

import com.ss.android.lark.storage.KVStorageConfig
import com.obralix.lark.component.protocol.Biz

fun Biz.fromBiz(): KVStorageConfig {
    return KVStorageConfig(
        when (this) {
            Biz.IM -> "IM"
            Biz.Mail -> "mail"
            Biz.Calendar -> "calendar"
            Biz.VC -> "vc"
            Biz.Todo -> "todo"
            Biz.Meego -> "meego"
            Biz.OpenPlatform -> "open_platform"
            Biz.Search -> "search"
            Biz.Core -> "CORE"
            Biz.KA -> "ka"
            Biz.Security -> "security_"
            Biz.Minutes -> "minutes"
            Biz.CCM,
            Biz.Common,
            Biz.Performance -> name
        }
    )
}
