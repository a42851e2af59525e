/*
 * Opens a per-user file storage space at construction time, logging the uid first and turning it
 * into the space name passed to LarkFileStorage.
 */
package com.bytedance.ee.bear.diskmanager.container

import android.text.TextUtils
import com.bytedance.ee.log.Logger
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.storage.file.FileStorage
import com.obralix.lark.platform.component.storage.file.LarkFileStorage
import javax.inject.Inject

@UserScope
class UserFileStorage @Inject constructor(uid: String?): ContainerMarker {

    private val storage: FileStorage

    companion object {
        private const val END = "absent_user"
    }

    init {
        Logger.log("CCMUserFileStorage", "uid=$uid")
        // A null uid becomes "absent_user" and the literal "absent_user" becomes "", while any
        // other uid, such as "42", is used unchanged.
        val spaceName = if (TextUtils.equals(uid, END)) "" else uid ?: END
        storage = LarkFileStorage.getStorage(spaceName)
    }
}
