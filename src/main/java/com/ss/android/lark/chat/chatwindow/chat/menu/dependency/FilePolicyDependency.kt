package com.ss.android.lark.chat.chatwindow.chat.menu.dependency

import com.ss.android.lark.chat.utils.MessagePermissionUtil

/** A page that checks the file policy before a file is opened. */
interface FilePolicyDependency {
    fun isValidatePassed(result: MessagePermissionUtil.FilePolicyResult): Boolean
}
