package com.ss.android.lark.mail.userscope.storage

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.storage.file.FileStorage
import com.ss.android.lark.storage.kv.storage.KvStorage

/**
 * Where the mail module of one user keeps its files and key-value data.
 */
class MailStorageComponent(
    val account: PassportContext?,
    val user: PassportAccessor?,
    val fileStorage: FileStorage,
    val kvStorage: KvStorage
)
